/*
 * Renders the track tags with a mock page context whose session holds empname "hr", and checks the
 * HTML the tags write to the response.
 */
package com.talvador.web.jsptag;

import static org.junit.Assert.assertTrue;

import javax.servlet.jsp.tagext.TagSupport;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

/** The track tags write the approvers to choose from and the starter and checker. */
public class TrackTagsTest {
	static String render(TagSupport tag) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.getSession().setAttribute("empname", "hr");
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The page context has no servlet context, only the request and response.
		tag.setPageContext(new MockPageContext(null, request, response));
		// Only doStartTag runs, so only output written there is checked.
		tag.doStartTag();
		return response.getContentAsString();
	}

	@Test
	public void workflowTagOffersSeededApprover() throws Exception {
		HRWorkFlowTrackTag tag = new HRWorkFlowTrackTag();
		tag.setName("Induct");
		tag.setImage1("a.gif");
		tag.setImage2("b.gif");
		String out = render(tag);
		// (?s) lets .* cross line breaks; the test expects a trackStr radio button with value P2,
		// checked or not.
		assertTrue(out, out.matches("(?s).*type=\"radio\" name=\"trackStr\" (checked)? ?value=\"P2\".*"));
	}

	@Test
	public void trackTagShowsStarterAndChecker() throws Exception {
		TrackTag tag = new TrackTag();
		tag.setStarter("starterHr");
		tag.setChecker("checkerBoss");
		tag.setTrackName("Induct");
		String out = render(tag);
		// Both names just have to appear somewhere in the output.
		assertTrue(out, out.contains("starterHr") && out.contains("checkerBoss"));
	}
}
