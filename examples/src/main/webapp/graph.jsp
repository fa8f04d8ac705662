<%@ include file="/WEB-INF/header.jspf" %>
<h2>Process graph ${param.processInstID != null ? 'of process instance ' : 'of definition '}${param.processInstID}${param.processID}${param.processName}</h2>
<div style="position:relative;height:420px">
<workflow:processGraph processInstID="${param.processInstID}" processID="${param.processID}" processName="${param.processName}" zoomQuotiety="1.0"/>
</div>
</body>
</html>
