/*
 * Drawing calls of the process graph tags (processGraph, tempProcessGraph).
 * The tag writes into a <script>: color="#RRGGBB", lineWidth=n, Line(x1,y1,x2,y2), Ox/Oy and
 * fillPolygon(xs,ys). Each script block draws into an SVG layer placed just before it, at the
 * top left of the same positioned box as the activity icons, so both use the same coordinates.
 */
var color = "#000000", lineWidth = 1, Ox = -1, Oy = -1;

function wfGraphLayer() {
	var scripts = document.getElementsByTagName("script");
	var script = document.currentScript || scripts[scripts.length - 1];
	if (!script.wfLayer) {
		var svg = document.createElementNS("http://www.w3.org/2000/svg", "svg");
		svg.setAttribute("style", "position:absolute;left:0;top:0;width:1px;height:1px;overflow:visible;pointer-events:none");
		script.parentNode.insertBefore(svg, script);
		script.wfLayer = svg;
	}
	return script.wfLayer;
}

function wfGraphShape(name, attrs) {
	var shape = document.createElementNS("http://www.w3.org/2000/svg", name);
	for (var key in attrs) {
		shape.setAttribute(key, attrs[key]);
	}
	wfGraphLayer().appendChild(shape);
}

function Line(x1, y1, x2, y2) {
	wfGraphShape("line", {x1: x1, y1: y1, x2: x2, y2: y2, stroke: color, "stroke-width": lineWidth});
}

function fillPolygon(xs, ys) {
	var points = [];
	for (var i = 0; i < xs.length; i++) {
		points.push(xs[i] + "," + ys[i]);
	}
	wfGraphShape("polygon", {points: points.join(" "), fill: color, stroke: color});
}
