/*
 * Builds the HTML and drawing-script text that render a process graph on a page. Each state
 * becomes an absolutely positioned IMG with a readonly text input as its label. Each connection
 * becomes script commands (color=, lineWidth=, Line(...), fillPolygon) appended to one buffer, and
 * its label input goes to a second buffer. Callers should run handleState for the states before
 * handleConnectors, because drawing a state records its icon size under its activityDefID and
 * connectors look that size up to find the centre of their source icon. imageWidth and imageHeight
 * are shared working fields that each drawn image and each connector overwrites. Coordinates are
 * computed in unscaled pixels offset by m_left/m_top and are multiplied by m_zoomQuotiety only as
 * text is written.
 */
package com.allavan.workflow.web.taglib.image;

import com.allavan.workflow.api.IBPSServiceClient;
import com.allavan.workflow.data.WFWorkItem;
import com.allavan.workflow.omservice.WIParticipantInfo;
import com.allavan.workflow.web.taglib.ServiceClientManager;
import com.peldelia.bps.component.manager.api.IBPSMgrServiceClient;
import com.peldelia.workflow.api.WFServiceException;
import com.peldelia.workflow.commons.config.model.WFLinkColorConfigModel;
import com.peldelia.workflow.commons.utility.StringUtil;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

public class ScriptGenerator {
	/**
	 * Offset added to every x coordinate before zooming; m_top does the same for y.
	 */
	private int m_left = 0;
	private int m_top = 0;
	private int m_lineWidth = 1; //线宽
	public  String m_unStartColor ="#BCBCBC"; //未运行路由的颜色
	public  String m_startColor ="#A52A2A"; //运行中路由的颜色
	public  String m_finishColor ="#228B22"; //运行过的路由的颜色
	public  double m_zoomQuotiety = 1.0d;   // 缩放系数，1表示原大小，不缩放，0.5表示缩小到一半

	private String imagePath = "";
	
	/**
	 * Starts at the ImageConfig default size and is then overwritten by drawImage and
	 * handleConnector, so at any moment it holds the size of the last image or connector
	 * processed.
	 */
	private int imageWidth = ImageConfig.getValue(null).width;
	
	private int imageHeight = ImageConfig.getValue(null).height;
	
	/**
	 * Length of the arrowhead along the shaft, in unscaled pixels; drawArrowLine backs the shaft
	 * off by this much so the head sits beyond it.
	 */
	private int hypotenuseSize = 10;

	/**
	 * Half-angle of the arrowhead in degrees, converted to radians inside drawArrowLine.
	 */
	private double angle = 20;
	
	/**
	 * Label widths are estimated as two times this value per character, so each character counts
	 * as 20 pixels.
	 */
	private byte fontSize = 10;
	
	/**
	 * Label template for manual states; when set, %{activityName} and %{participantName} in it are
	 * replaced per state.
	 */
	private String iconTitle = null;
	
	private IBPSMgrServiceClient mgrClient = null;
	
	private IBPSServiceClient client = null;
	
	public static final String ACTIVITY_NAME = "%{activityName}";
	public static final String PARTICIPANT_NAME = "%{participantName}";

	
	/**
	 * Regex-escaped forms of the placeholders, for replaceAll; the plain forms are used with
	 * indexOf to test for presence.
	 */
	public static final String PATTERN_ACTIVITY_NAME = "\\%\\{activityName\\}";
	public static final String PATTERN_PARTICIPANT_NAME = "\\%\\{participantName\\}";
	
	public static final String ACTIVITY_DEF_ID = "activityDefID";
	
	/** 记录当前使用过的图片的尺寸大小(可能使用了表达式图标或自定义图标) */
	private Map<String, Rectangle> imageSizeCache = new HashMap<String, Rectangle>();
	

	/**
	 * Color and width values from the link color config replace the defaults field by field, and
	 * only non-null values are taken. If there is no manager client, or the service call throws,
	 * the freshly constructed model is used instead.
	 */
	public ScriptGenerator(int aLeft, int aTop, int aLineWidth, double zoomQuotiety,String contextPath,String clientID) {
		m_lineWidth = aLineWidth;
		m_left = aLeft;
		m_top = aTop;
		m_zoomQuotiety = zoomQuotiety;
		imagePath = contextPath + "/workflow/wfcomponent/web/images/processDef_graph";
		mgrClient = ServiceClientManager.getWSMgrServiceClient(clientID);
		client = ServiceClientManager.getWSServiceClient(clientID);
		WFLinkColorConfigModel model = new WFLinkColorConfigModel();
		try {
			if(mgrClient != null){
				model = mgrClient.getBPSWSManager().getWFLinkColorConfigModel();
			}
		} catch (WFServiceException e) {
			e.printStackTrace();
		}
		
		if(model != null){
			//设置运行路由的颜色
			String runtimeColor = model.getRuntime_color();
			if(runtimeColor != null) m_startColor = runtimeColor;
			
			//设置运行过的路由的颜色
			String finishedColor = model.getFinished_color();
			if(finishedColor != null) m_finishColor = finishedColor;
			
			//设置未运行路由的颜色
			String unstartColor = model.getUnstart_color();
			if(unstartColor != null) m_unStartColor = unstartColor;
				
			//设置粗细度
			String thicknessDegree = model.getThickness_degree();
			// A non-numeric thickness makes Integer.valueOf throw NumberFormatException out of the
			// constructor.
			if(thicknessDegree != null) m_lineWidth = Integer.valueOf(thicknessDegree);
		}
	}

	/**
	 * drawImage must run before the label is placed, since it sets imageWidth/imageHeight, which
	 * getStateTextPosition uses to centre the label under the icon.
	 */
	public void handleState(StringBuffer buf, State s) {
		drawImage(buf, s.getID(), getStateImgUrl(s), s.getX() + m_left, s
				.getY()
				+ m_top, s.getMouseEvents(), s.getExtendAttribute());
		String name = getStateName(s);
		// getStateTextPosition centres a box sized for the plain name. An expanded title is 20
		// pixels wider per extra character, so shifting left 10 per extra character keeps the same
		// centre; for example, 5 extra characters move it 50 left.
		int left = (int)getStateTextPosition(s).x-((name.length()-s.getName().length())*10);
		drawText(buf, name,fontSize, (int)left, (int)getStateTextPosition(s).y,
				StringUtil.ifNullToBlank(name).length()*2*10, imageHeight);
	}
	
   /**
    * Only manual-type states use the template; every other state, and every state when iconTitle
    * is null, shows its own name.
    */
   private String getStateName(State s){
		String name = "";
    	if(iconTitle!=null && "manual".equals(s.getType())){
    		name = parseStateName(s,iconTitle);
    	}else{
    		name = s.getName();
    	}
    	return name;
   }
   
   /**
    * Each placeholder is resolved only if present, so the participant service is not queried for
    * templates without %{participantName}.
    */
   private String parseStateName(State s,String exp){
	   if(exp.indexOf(ACTIVITY_NAME)>-1){
		   String activityName = s.getName();
		   // quoteReplacement keeps '$' and '\' in names literal instead of letting replaceAll
		   // read them as group references.
		   exp = exp.replaceAll(PATTERN_ACTIVITY_NAME, Matcher.quoteReplacement(activityName));
	   }
	   
	   if(exp.indexOf(PARTICIPANT_NAME)>-1){
		   String participantName = parseParticipantName(s);
		   exp = exp.replaceAll(PATTERN_PARTICIPANT_NAME,Matcher.quoteReplacement(participantName));
	   }
	   
	   return exp;
   }  
   
   /**
    * Treats the state ID as an activity instance ID, collects the participants of all its work
    * items, and joins the names of those flagged as current with ", ". Returns an empty string
    * with no client, a non-numeric ID or a service exception, since names are joined only after
    * every query succeeds.
    */
   private String parseParticipantName(State s){
	   String participantName = "";
	   if(client!=null){
		   try {
			   // A HashSet merges participants that WIParticipantInfo's equals treats as the same;
			   // its iteration order sets the order of the joined names.
			   Set<WIParticipantInfo> partset = new HashSet<WIParticipantInfo>();
			   List<WFWorkItem> items = client.getWorkItemManager().queryWorkItemsByActivityInstID(Long.valueOf(s.getID()), null);
			   for(WFWorkItem item:items){
				   List<WIParticipantInfo> participants = client.getWorkItemManager().queryWorkItemParticipantInfo(item.getWorkItemID());
				   partset.addAll(participants);
			   }
			   
			   /** 遍历所有参与者，找到当前参与者 */
			   for(WIParticipantInfo part : partset){
				   if(part.isCurrParticipant()){
					   if("".equals(participantName) || participantName.length() == 0){
						   participantName = part.getName();
					   }else{
						   participantName = participantName + ", " + part.getName();
					   }
				   }
			   }	
		   } catch (WFServiceException e) {
			   e.printStackTrace();
		   } catch(NumberFormatException e){	
		   }
	   }
	   return participantName;
  }

	private void handleConnector(StringBuffer bufLine,
			StringBuffer bufLineText, ConnectionImpl c) {
		
		// The source icon size comes from the cache filled by drawImage under the same
		// activityDefID. On a miss, getImageSize falls back to the current fields. The fields are
		// overwritten here and later reused as the label height.
		String id = (String)(c.getFromState().getExtendAttribute().get(ACTIVITY_DEF_ID));
		imageWidth = getImageSize(id).width;
		imageHeight = getImageSize(id).height;
		
		String strFrom = null;
		String strTo = null;

		StateImpl sFrom = c.getFromState();
		// Both type-based rectangles are used only to trim line ends to the icon borders; the
		// target centre also uses toImg, while the source centre uses the cached size.
		Rectangle fromImg = ImageConfig.getValue(sFrom.getType());
		StateImpl sTo = c.getToState();
		Rectangle toImg = ImageConfig.getValue(sTo.getType());
		String StateColor = m_unStartColor;
				
		int sumX = 0;
		int sumY = 0;
		
		HashMap hm = c.getHm();
		boolean isDrawed = false;
		boolean computedTextPosition = false;
		

		// Type 0 is drawn in the not-started color, 2 in the running color and 1 in the finished
		// color; any other value keeps the not-started color.
		if (c.getType() == 0) {
			StateColor = m_unStartColor;
		} else if (c.getType() == 2) {
			StateColor = m_startColor;
		} else if (c.getType() == 1) {
			StateColor = m_finishColor;
		}

		if (sFrom != null) {
			strFrom = sFrom.getName();
		}

		if (sTo != null) {
			strTo = sTo.getName();
		}

		Point curBegin = new Point(m_left, m_top);
		Point curEnd = new Point(m_left, m_top);
		
		if (sFrom != null && sTo != null) {
			// Both ends start at icon centres, so a straight line runs centre to centre before
			// trimming.
			curBegin.x = m_left + sFrom.getX() + imageWidth / 2;
			curBegin.y = m_top + sFrom.getY() + imageHeight / 2;

			curEnd.x = m_left + sTo.getX() + toImg.width / 2;
			curEnd.y = m_top + sTo.getY() + toImg.height / 2;

		}

		// Writes a script comment naming both ends, to help locate the commands for this link in
		// the output.
		drawScriptComment(bufLine, "From:" + strFrom + ";To:" + strTo);
		
		// With no bend points, a single arrow is drawn from source border to target border, and
		// the label goes at the midpoint of the trimmed segment.
		if (hm.isEmpty() && sFrom != null && sTo != null) {
			bufLine.append("color=" + "\"" + StateColor);
			bufLine.append("\"" + "\r\n");
			curBegin = decreaseBegin(curBegin, curEnd, fromImg);
			curEnd = decrease(curBegin, curEnd, toImg);
					
			isDrawed = true;
			drawArrowLine(bufLine, curBegin, curEnd, angle);
			
			sumX = (curBegin.x + curEnd.x) / 2;
			sumY = (curBegin.y + curEnd.y) / 2;
		}

		// With bend points, a plain segment is drawn to each bend in turn, and a final arrow runs
		// from the last bend to the target border.
		if (hm != null && !isDrawed && sFrom != null && sTo != null) {
			Point curBegin2 = new Point(m_left, m_top);
			Point curEnd2 = new Point(m_left, m_top);
			
			curBegin2 = (Point) curBegin.clone();
			int j = 1;
			boolean isdecreaseBegin = false;
			// Each bend takes 4 map entries, so a remainder of 0 mod 8 means an even number of
			// bends and 4 means an odd number.
			int remainder = hm.size() %8;
			// 每个折点在hm中占4项，键为 j+"w1"、j+"h1" 等
			for(int i = 0;i<hm.size();j++){
				// Bend offsets are relative to the source centre curBegin, not to the previous
				// bend; j numbers the bends from 1 while i counts consumed entries in steps of 4.
				int relativeX1 = Integer.parseInt((String)hm.get(j+"w1"));
				int relativeY1 = Integer.parseInt((String)hm.get(j+"h1"));		
							
				curEnd2.x = curBegin.x + relativeX1;
				curEnd2.y = curBegin.y + relativeY1;
				
				if(!computedTextPosition){
					// Even count n: when i is 2n, the segment being drawn runs from bend n/2 to
					// bend n/2+1, the middle one of n+1 segments. For example, 2 bends (size 8)
					// put the label at the midpoint between bend 1 and bend 2.
					if(remainder==0){
						if(i == hm.size()/2){
							sumX = (curBegin2.x + curEnd2.x) / 2;
							sumY = (curBegin2.y + curEnd2.y) / 2;
							computedTextPosition = true;
						}						
					}else{
						// Odd count n: when i is 2n+2, curBegin2 is bend (n+1)/2, the middle bend.
						// For example, 3 bends (size 12) match at i=8 and label bend 2. A single
						// bend never matches, so the size-4 branch labels that bend.
						if(i == (hm.size() + 4)/2){
							sumX = curBegin2.x;
							sumY = curBegin2.y;
							computedTextPosition = true;
						}else if(hm.size() == 4){
							sumX = curEnd2.x;
							sumY = curEnd2.y;
							computedTextPosition = true;
						}
					}					
				} 
				
				// Only the first segment leaves the source icon, so only it is trimmed at the
				// start.
				if(!isdecreaseBegin){
					curBegin2 = decreaseBegin(curBegin2, curEnd2, fromImg);
					isdecreaseBegin = true;	
				}
								
				bufLine.append("color=" + "\"" + StateColor);
				bufLine.append("\"" + "\r\n");
				drawLine(bufLine, curBegin2, curEnd2, 0, false);
			
				// The loop stops once i reaches or passes hm.size(). The closing arrow is drawn
				// only when i lands exactly on it, which needs a size that is a multiple of 4.
				i=i+4;
				
				curBegin2 = (Point) curEnd2.clone();
				
				if(i==hm.size()){
					curEnd = decrease(curEnd2, curEnd, toImg);
					drawArrowLine(bufLine, curEnd2, curEnd, angle);
				}
			}
		}
		// Descriptions of one character or less get no label; otherwise the box, 20 pixels per
		// character wide, is centred on (sumX, sumY).
		if(c.getDescription().length()>1)
		drawText(bufLineText,c.getDescription(),fontSize,(int)(sumX-c.getDescription().length()*10),(int)sumY,c.getDescription().length()*2*10,imageHeight);
	}
	
	

	/**
	 * The font is a fixed 9pt scaled by zoom, and position and size are scaled and rounded to
	 * whole pixels.
	 */
	private void drawText(StringBuffer buf, String val,int fontSize,int left,int top, int width, int height) {
		buf
				.append("<input type=\"text\" readonly style=\"background:transparent;position:absolute;border:0;");
		buf.append("font-size:"+Math.round(9*m_zoomQuotiety)+"pt;");
		buf.append("left:" + Math.round(left * m_zoomQuotiety) + ";top:" + Math.round(top * m_zoomQuotiety));
		buf.append(";width:" + Math.round(width * m_zoomQuotiety) + ";height:" + Math.round(height * m_zoomQuotiety));
		buf.append(";text-align:center");	
		buf.append("\" value=\"" + escapeAttribute(val));
		buf.append("\">" + "\r\n");

	}

	/**
	 * Sets the shared image size from the icon's type prefix and records it for handleConnector.
	 * Unlike drawText, it writes coordinates unrounded, as zoomed doubles.
	 */
	private void drawImage(StringBuffer buf, String id, String src, int left, int top,Object eventHandles,Map extendAttributes) {
		// 初始化变量(非表达所和自定义图标 )
		initImageWidthAndHeight(src);
		// A null activityDefID is skipped by registerImageSize, so connectors from such a state
		// fall back to the current fields.
		registerImageSize((String) extendAttributes.get(ACTIVITY_DEF_ID), imageWidth, imageHeight);
		
		buf.append("<IMG ");
		buf.append("id=\""+escapeAttribute(id)+"\" ");
		buf.append("SRC=\"" + escapeAttribute(src) + "\" ");
		buf.append(StringUtil.ifNullToBlank(eventHandles)+" ");
		buf.append("style=\"position:absolute;border:0;");
		buf.append("left:" + left * m_zoomQuotiety + ";top:" + top * m_zoomQuotiety);
		buf.append(";width:" + imageWidth * m_zoomQuotiety + ";height:" + imageHeight * m_zoomQuotiety);
		buf.append(";cursor:hand" + "\"");
		
		// Each extra attribute is written as key="value" with the value escaped; map iteration
		// order decides attribute order.
		if(extendAttributes != null){
			StringBuffer extAttr = new StringBuffer();
			Iterator keys = extendAttributes.keySet().iterator();
			while(keys.hasNext()){
				Object key = keys.next();
				Object value = extendAttributes.get(key);
				extAttr.append(" ").append(key).append("=").append("\"").append(escapeAttribute(String.valueOf(value))).append("\"");
			}
		   buf.append(extAttr);
		}
		buf.append(">" + "\r\n");
	}

	/**
	 * Writes one segment as a width line, a Line call with zoomed and rounded coordinates, and an
	 * Ox/Oy reset.
	 */
	private void drawLine(StringBuffer buf, Point ptBegin, Point ptEnd,
			int ignore, boolean isArrow) {
		// Snaps a nearly axis-aligned end onto the start's axis, changing the caller's ptEnd in
		// place. With ignore of 0, as every call in this class passes, the test never holds.
		if (Math.abs(ptEnd.x - ptBegin.x) < ignore * m_zoomQuotiety) {
			ptEnd.x = ptBegin.x;
		}

		if (Math.abs(ptEnd.y - ptBegin.y) < ignore * m_zoomQuotiety) {
			ptEnd.y = ptBegin.y;
		}

		buf.append("lineWidth=" + m_lineWidth + "\r\n");
		
		buf.append("Line(" + Math.round(ptBegin.x * m_zoomQuotiety) + "," + Math.round(ptBegin.y * m_zoomQuotiety) + ",");
		buf.append(Math.round(ptEnd.x * m_zoomQuotiety) + "," + Math.round(ptEnd.y * m_zoomQuotiety) + ");" + "\r\n");
		buf.append("Ox = -1;Oy = -1;" + "\r\n");
	}

	private void drawScriptComment(StringBuffer buf, String strComment) {
		buf.append("/*");
		buf.append(String.valueOf(strComment).replace("*/", "*\\/").replace("</", "<\\/"));
		buf.append("*/");
		buf.append("\r\n");

	}

	/**
	 * String.valueOf turns null into "null". The five HTML-special characters become entities, so
	 * a"b<c becomes a&quot;b&lt;c.
	 */
	private static String escapeAttribute(String value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			switch (ch) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(ch);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Moves ptEnd back toward ptBegin by half a square icon's width so the arrow tip meets the
	 * icon's edge; non-square icons go to RectangleHelper.
	 */
	private Point decrease(Point ptBegin,Point ptEnd, Rectangle toImg){
		if(toImg.width!=toImg.height)
			return RectangleHelper.decreaseRectangle(ptBegin,ptEnd,toImg);
		
		int len = toImg.width/2;
		
		int dx =ptEnd.x-ptBegin.x;
		int dy =ptEnd.y-ptBegin.y;
		
		boolean xIsLarge=false;
		boolean yIsLarge=false;
		
		if(dx<0)xIsLarge = true;
		if(dy<0)yIsLarge = true;
		
		// Coincident points have no direction, so the end is returned unchanged.
		if(dx==0&&dy==0)return ptEnd;
		
		if(dx==0){
			len = toImg.height/2;
			if(yIsLarge)return new Point(ptEnd.x,ptEnd.y+len);
			else return new Point(ptEnd.x,ptEnd.y-len);
		}
		
		if(dy==0){
			if(xIsLarge)return new Point(ptEnd.x+len,ptEnd.y);
			else return new Point(ptEnd.x-len,ptEnd.y);
		}		

		dx = Math.abs(dx);
		dy = Math.abs(dy);
		// Integer division truncates. For a begin at (0,0), an end at (30,40) and len 16, decline
		// is 50 and the offset is (9,12), giving (21,28).
		int decline=(int) Math.sqrt(Math.pow(dx,2)+Math.pow(dy,2));

		int _x=len*dx/decline;
		int _y=len*dy/decline;
		
		if(xIsLarge&&yIsLarge)return new Point(ptEnd.x+_x,ptEnd.y+_y);
		else if(xIsLarge)return new Point(ptEnd.x+_x,ptEnd.y-_y);
		else if(yIsLarge)return new Point(ptEnd.x-_x,ptEnd.y+_y);
		else return new Point(ptEnd.x-_x,ptEnd.y-_y);
	}

	/**
	 * Mirror of decrease: moves ptBegin toward ptEnd by half the source icon's width. For (0,0) to
	 * (30,40) with len 16, it returns (9,12).
	 */
	private Point decreaseBegin(Point ptBegin, Point ptEnd, Rectangle fromImg) {
		if(fromImg.width!=fromImg.height)
			return RectangleHelper.decreaseBeginRectangle(ptBegin,ptEnd,fromImg);
		
		int len = fromImg.width/2;
		int dx =ptEnd.x-ptBegin.x;
		int dy =ptEnd.y-ptBegin.y;
		
		boolean xIsLarge = false;
		boolean yIsLarge = false;
		
		if(dx < 0) xIsLarge = true;
		if(dy < 0) yIsLarge = true;
				
		if(dx == 0 && dy == 0) return ptBegin;
		
		if(dx == 0) {
			len = fromImg.height/2;
			if(yIsLarge) return new Point(ptBegin.x,ptBegin.y-len);
			else return new Point(ptBegin.x,ptBegin.y+len);
		}
		
		if(dy == 0) {
			if(xIsLarge) return new Point(ptBegin.x-len,ptBegin.y);
			else return new Point(ptBegin.x+len,ptBegin.y);
		}
		
		dx = Math.abs(dx);
		dy = Math.abs(dy);
		int decline = (int) Math.sqrt(Math.pow(dx,2)+Math.pow(dy,2));

		int _x = len * dx/decline;
		int _y = len * dy/decline;
		
		if(xIsLarge&&yIsLarge)return new Point(ptBegin.x-_x,ptBegin.y-_y);
		else if(xIsLarge)return new Point(ptBegin.x-_x,ptBegin.y+_y);
		else if(yIsLarge)return new Point(ptBegin.x+_x,ptBegin.y-_y);
		else return new Point(ptBegin.x+_x,ptBegin.y+_y);							
	}

	/**
	 * Draws the shaft from ptBegin to the arrowhead base, then the three sides of a triangle whose
	 * tip is ptEnd, and fills it. Axis-aligned lines are handled separately to avoid dividing by a
	 * zero dx.
	 */
	private void drawArrowLine(StringBuffer buf, Point ptBegin, Point ptEnd,
			double angle) {


		boolean xIsLarge = false;
		boolean yIsLarge = false;

		int dx = ptEnd.x - ptBegin.x;
		int dy = ptEnd.y - ptBegin.y;

		if (dx < 0)
			xIsLarge = true;
		if (dy < 0)
			yIsLarge = true;

		dx = Math.abs(dx);
		dy = Math.abs(dy);

		// A zero-length arrow writes nothing at all, not even the shaft.
		if (dx == 0 && dy == 0) {
			return;
		}

		angle = Math.toRadians(angle);

		Point ptLeft = new Point();
		Point ptRight = new Point();
		Point ptCurEnd = null;

		if (dx == 0) {
			// Vertical case: with size 10 and 20 degrees, rdx is 3 and rdy is 9 after truncation.
			// The head corners sit 3 to either side and 9 back from the tip.
			double rdx = hypotenuseSize * Math.sin(angle);
			double rdy = hypotenuseSize * Math.cos(angle);

			if (yIsLarge) {

				ptLeft.x = ptEnd.x - (int) rdx;
				ptLeft.y = ptEnd.y + (int) rdy;

				ptRight.x = ptEnd.x + (int) rdx;
				ptRight.y = ptEnd.y + (int) rdy;

				ptCurEnd = new Point(ptEnd.x, ptEnd.y + (int) rdy);
			} else {
				ptLeft.x = ptEnd.x - (int) rdx;
				ptLeft.y = ptEnd.y - (int) rdy;

				ptRight.x = ptEnd.x + (int) rdx;
				ptRight.y = ptEnd.y - (int) rdy;

				ptCurEnd = new Point(ptEnd.x, ptEnd.y - (int) rdy);
			}
		} else if (dy == 0) {
			double rdx = hypotenuseSize * Math.cos(angle);
			double rdy = hypotenuseSize * Math.sin(angle);
			if (xIsLarge) {
				ptLeft.x = ptEnd.x + (int) rdx;
				ptLeft.y = ptEnd.y - (int) rdy;

				ptRight.x = ptEnd.x + (int) rdx;
				ptRight.y = ptEnd.y + (int) rdy;

				ptCurEnd = new Point(ptEnd.x + (int) rdx, ptEnd.y);

			} else {
				ptLeft.x = ptEnd.x - (int) rdx;
				ptLeft.y = ptEnd.y - (int) rdy;

				ptRight.x = ptEnd.x - (int) rdx;
				ptRight.y = ptEnd.y + (int) rdy;

				ptCurEnd = new Point(ptEnd.x - (int) rdx, ptEnd.y);
			}
		} else {
			double DY = ptEnd.y - ptBegin.y;
			double DX = ptEnd.x - ptBegin.x;

			// a1 is the shaft's angle to the x axis. The two sides lie at a1 plus and minus angle,
			// and b1 and b2 express those directions as offsets for the sine/cosine pairs below.
			double a1 = Math.atan(Math.abs(DY / DX));
			double b1 = Math.toRadians(90) - a1 - angle;
			double b2 = Math.abs(angle - a1);


			// Each slanted side is 10/cos(20°), about 10.64, so its projection on the shaft equals
			// hypotenuseSize and the base meets ptCurEnd.
			double inclined1 = hypotenuseSize / Math.cos(angle);


			if (xIsLarge && yIsLarge) {
				ptLeft.x = ptEnd.x + (int) (inclined1 * Math.sin(b1));
				ptLeft.y = ptEnd.y + (int) (inclined1 * Math.cos(b1));

				ptRight.x = ptEnd.x + (int) (inclined1 * Math.cos(b2));
				if (angle - a1 > 0)
					ptRight.y = ptEnd.y + (int) (inclined1 * Math.sin(b2));
				else
					ptRight.y = ptEnd.y + (int) (inclined1 * Math.sin(b2));

				// The base centre sits hypotenuseSize back from the tip along the shaft, so the
				// shaft stops where the filled head begins.
				ptCurEnd = new Point(ptEnd.x
						+ (int) (hypotenuseSize * Math.cos(a1)), ptEnd.y
						+ (int) (hypotenuseSize * Math.sin(a1)));
			} else if (xIsLarge) {
				ptLeft.x = ptEnd.x + (int) (inclined1 * Math.sin(b1));
				ptLeft.y = ptEnd.y - (int) (inclined1 * Math.cos(b1));

				ptRight.x = ptEnd.x + (int) (inclined1 * Math.cos(b2));
				if (angle - a1 > 0)
					ptRight.y = ptEnd.y + (int) (inclined1 * Math.sin(b2));
				else
					ptRight.y = ptEnd.y - (int) (inclined1 * Math.sin(b2));

				ptCurEnd = new Point(ptEnd.x
						+ (int) (hypotenuseSize * Math.cos(a1)), ptEnd.y
						- (int) (hypotenuseSize * Math.sin(a1)));
			} else if (yIsLarge) {
				ptLeft.x = ptEnd.x - (int) (inclined1 * Math.sin(b1));
				ptLeft.y = ptEnd.y + (int) (inclined1 * Math.cos(b1));

				ptRight.x = ptEnd.x - (int) (inclined1 * Math.cos(b2));
				if (angle - a1 > 0)
					ptRight.y = ptEnd.y - (int) (inclined1 * Math.sin(b2));
				else
					ptRight.y = ptEnd.y + (int) (inclined1 * Math.sin(b2));

				ptCurEnd = new Point(ptEnd.x
						- (int) (hypotenuseSize * Math.cos(a1)), ptEnd.y
						+ (int) (hypotenuseSize * Math.sin(a1)));
			} else {
				ptLeft.x = ptEnd.x - (int) (inclined1 * Math.sin(b1));
				ptLeft.y = ptEnd.y - (int) (inclined1 * Math.cos(b1));

				ptRight.x = ptEnd.x - (int) (inclined1 * Math.cos(b2));
				if (angle - a1 > 0)
					ptRight.y = ptEnd.y + (int) (inclined1 * Math.sin(b2));
				else
					ptRight.y = ptEnd.y - (int) (inclined1 * Math.sin(b2));

				ptCurEnd = new Point(ptEnd.x
						- (int) (hypotenuseSize * Math.cos(a1)), ptEnd.y
						- (int) (hypotenuseSize * Math.sin(a1)));
			}
		}
		

		drawLine(buf, ptBegin, ptCurEnd, 0, false);
		drawLine(buf, ptLeft, ptEnd, 0, true);
		drawLine(buf, ptRight, ptEnd, 0, true);
		drawLine(buf, ptLeft, ptRight, 0, true);
		fillArrow(buf, ptLeft, ptRight, ptEnd);
	}

	/**
	 * Emits the triangle's zoomed, unrounded corner coordinates as two script arrays and calls
	 * fillPolygon on them.
	 */
	private void fillArrow(StringBuffer buf, Point a, Point b, Point c) {
		buf.append("var arrX =new Array()" + "\r\n");
		buf.append("var arrY =new Array()" + "\r\n");
		buf.append("arrX[0]  =" + m_zoomQuotiety * a.x + "\r\n");
		buf.append("arrX[1]  =" + m_zoomQuotiety * b.x + "\r\n");
		buf.append("arrX[2]  =" + m_zoomQuotiety * c.x + "\r\n");
		buf.append("arrY[0]  =" + m_zoomQuotiety * a.y + "\r\n");
		buf.append("arrY[1]  =" + m_zoomQuotiety * b.y + "\r\n");
		buf.append("arrY[2]  =" + m_zoomQuotiety * c.y + "\r\n");
		buf.append("fillPolygon(arrX,arrY)" + "\r\n");
	}

	/**
	 * A null list writes nothing; each element must be a ConnectionImpl or the cast throws.
	 */
	public void handleConnectors(StringBuffer bufLine,
			StringBuffer bufLineText, List connections) {
		if (connections == null) {
			return;
		}
		int length = connections.size();
		for (int i = 0; i < length; i++) {
			handleConnector(bufLine, bufLineText, (ConnectionImpl) connections
					.get(i));
		}
	}
	
	/**
	 * An explicit image source wins. Otherwise the name is type_currentState.gif under imagePath,
	 * with started manual states using the manualstart type; for example, a manual start state in
	 * state 2 gives manualstart_2.gif.
	 */
	public String getStateImgUrl(State s) {
		if (s.getImgSrc() != null && s.getImgSrc().length() > 0) {
			return s.getImgSrc();
		}
		String imgUrl = null;

		String type = s.getType();
		// setImagePath changes only URLs built after it is called.
		if("manual".equals(type) && s.isStart()){
			type = "manualstart";
		}
		String imgName = type+"_"+s.getCurrentState()+".gif"; 
		imgUrl = imagePath + "/" + imgName;
	
		return  imgUrl;
	}
	
	/**
	 * 根据自定义图片的url来初始化imageWidth和imageHeight
	 * @param imageSrc
	 */
	private void initImageWidthAndHeight(String imageSrc){
		// Takes the text between the last '/' and the first '_' as the ImageConfig type; for
		// example, .../manualstart_2.gif gives manualstart. With no such slash or underscore, the
		// fields keep the previous image's size.
		int lastLine = imageSrc.lastIndexOf("/");
		if(lastLine > 0){
			String imageName = imageSrc.substring(lastLine+1);
			int underline = imageName.indexOf("_");
			if(underline > 0){
				String type = imageName.substring(0, underline);
				Rectangle rec = ImageConfig.getValue(type);
				imageWidth = rec.width;
				imageHeight = rec.height;
			}
		}		
	}

	/**
	 * Centres a box of two times fontSize per character of the plain name under the icon, 2 pixels
	 * below its bottom. For a 32-wide icon and a 2-character name, x is the icon's left minus 4.
	 */
	private Point getStateTextPosition(State s) {
		Point textPoint = new Point();
		
		textPoint.x = s.getX() + m_left
				+ (imageWidth - StringUtil.ifNullToBlank(s.getName()).length() * 2 * fontSize) / 2;
		textPoint.y = s.getY() + m_top + imageHeight+2;

		return textPoint;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	
	/**
	 * A later state with the same activityDefID replaces the earlier size.
	 */
	private void registerImageSize(String id, int width, int height){
		if(null == id) return;
		imageSizeCache.put(id, new Rectangle(width, height));
	}
	
	/**
	 * Falls back to the current imageWidth/imageHeight when the id is null or was never
	 * registered.
	 */
	private Rectangle getImageSize(String id){
		Rectangle r = null;
		if(null != id) r = imageSizeCache.get(id);
		if(null == r) r = new Rectangle(imageWidth, imageHeight);
		return r;
	}

	public String getIconTitle() {
		return iconTitle;
	}

	public void setIconTitle(String iconTitle) {
		this.iconTitle = iconTitle;
	}
}
