/*
 * Prints a fieldset showing an applicant box, an arrow and an approver box. The fieldset is titled
 * by trackName and the boxes are filled with the starter and checker attribute values exactly as
 * given. Icon paths are built from the request's context path, so they resolve under any
 * deployment path. The checker value sits in a span with id span_checker, which page scripts can
 * address to change the approver shown. The tag body is evaluated after the markup is written.
 */
package com.talvador.web.jsptag;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

public class TrackTag extends TagSupport {
    private String starter;

    private String checker;
    
    private String trackName;

    public int doStartTag() {
        // All markup goes into one buffer and is printed in a single write, so the whole flow
        // appears before the tag body.
        StringBuffer trackHTML=new StringBuffer("");
        HttpServletRequest request=(HttpServletRequest)pageContext.getRequest();
        //第一步，标题
        trackHTML.append("<fieldset style='width:90%;'>")
                .append("<legend>&nbsp;&nbsp;<b>")
                .append(trackName)
                .append("</b>&nbsp;&nbsp;</legend>")
                //第二部,标题下边，整行，申请人到审批人的流程
                .append("<div style='margin-top:10;'>")
                //申请人的框
                .append("<div style='display:inline;width:200;height:63;'>")
                //申请人 标头
                .append("<span style='border:black 1px solid;height:22;width:200;margin-bottom:3;background-color:00a0d8;text-align:left;font-weight:bold;color:white;'>")
                .append("<img src='"+request.getContextPath() + "/images/start.gif'>申请人").append("</span>")
                .append("<span style='border:black 1px solid;height:30;width:200;background-color:#f5f5f5;text-align:left;padding-top:5;'>")
                .append(starter)
                .append("</span>")
                .append("</div>")
                //箭头
                .append("<div style='display:inline;width:40;height:63;vertical-align:middle;'>")
                .append("<img src='"+request.getContextPath() + "/images/ArrowNext.gif'>")
                .append("</div>")
                .append("<div style='display:inline;width:240;height:63;'>")
                .append("<span style='border:black 1px solid;height:22;width:240;margin-bottom:3;background-color:cadetblue;text-align:left;font-weight:bold;color:white;'>")
                .append("<img src='"+request.getContextPath() + "/images/check.gif'>审批人").append("</span>")
                .append("<span style='border:black 1px solid;height:30;width:240;background-color:#f5f5f5;text-align:left;padding-top:5;'>")
                .append("<span id=span_checker>" + checker + "</span>")
                .append("  </span>")
                .append(" </div>")
                .append("</div>")
                .append("</fieldset>");
        try {
            // An IOException is only logged to the console, and the body is still included.
            pageContext.getOut().print(trackHTML);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return EVAL_BODY_INCLUDE;
    }

    /**
     * @param starter
     *            The starter to set.
     */
    public void setStarter(String starter) {
        this.starter = starter;
    }

    /**
     * @param checker
     *            The checker to set.
     */
    public void setChecker(String checker) {
        this.checker = checker;
    }
    /**
     * @param trackName The trackName to set.
     */
    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }
}
