<%@ include file="/WEB-INF/header.jspf" %>
<h2>To-do work items</h2>
<p>The action links show what each work item allows now (its action mask); the name opens its form.</p>
<table border="1" cellpadding="4">
<tr><th>Id</th><th>Work item</th><th>Process instance</th><th>State</th><th>Actions</th></tr>
<workflow:fetchTaskList id="wi" pageLength="20">
<tr>
<td>${wi.workItemID}</td>
<td><a href="form.jsp?workItemID=${wi.workItemID}">${wi.workItemName}</a></td>
<td><a href="graph.jsp?processInstID=${wi.processInstID}">${wi.processInstID} ${wi.processInstName}</a></td>
<td>${wi.currentState}</td>
<td><workflow:workItemActionList workItemID="${wi.workItemID}">
	<workflow:workitemActionTag type="SUBMIT" value="Y"><a href="form.jsp?workItemID=${wi.workItemID}">Finish</a></workflow:workitemActionTag>
	<workflow:workitemActionTag type="DELEGATE" value="Y"><workflow:selectParticipantTag id="delegate${wi.workItemID}" name="delegate${wi.workItemID}" value="Delegate to ..." maxNum="1"/></workflow:workitemActionTag>
	<workflow:appointActivity id="appoint${wi.workItemID}" name="appoint${wi.workItemID}" value="Appoint next" workItemID="${wi.workItemID}"/>
</workflow:workItemActionList></td>
</tr>
</workflow:fetchTaskList>
</table>
</body>
</html>
