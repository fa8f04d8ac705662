<%@ include file="/WEB-INF/header.jspf" %>
<h2>Log in</h2>
<form action="worklist.jsp" method="get">
User id: <input name="user" value="alice"> <input type="submit" value="Log in">
</form>
<p>Persons of the example organisation model: alice, bob (clerks), tiger, carol (managers).
The example process "example.leave" sends its first step to the clerks; a request of more than 3 days goes to tiger.</p>
</body>
</html>
