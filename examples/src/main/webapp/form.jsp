<%@ page import="com.allavan.workflow.api.BPSServiceClientFactory,com.allavan.workflow.web.taglib.TagUtil" %><%
	if ("POST".equals(request.getMethod())) {
		// the posted auto-form fields become the process's relative data; the work item is finished with them
		BPSServiceClientFactory.getDefaultClient().getWorkItemManager().finishWorkItemWithRelativeData(
				Long.parseLong(request.getParameter("workitemID4AutoForm")), TagUtil.getAutoFormSubmitData(request), false);
		response.sendRedirect("worklist.jsp");
		return;
	}
%><%@ include file="/WEB-INF/header.jspf" %>
<h2>Form of work item ${param.workItemID}</h2>
<form method="post" action="form.jsp">
<workflow:showWorkItemForm id="field" workItemID="${param.workItemID}">
<p>${field.htmlComponentCode}</p>
</workflow:showWorkItemForm>
<input type="submit" value="Finish the work item">
</form>
</body>
</html>
