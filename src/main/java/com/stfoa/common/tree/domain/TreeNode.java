/*
 * Builds one xloadtree element from a node's name, action and optional child-loading URL.
 */
package com.stfoa.common.tree.domain;

/**
 * xloadtree的一个树节点
 */
public class TreeNode {
	private Integer treeNodeId;
	private String treeNodeName;
	private String treeNodeAction;
	private String xmlSrc;
	private boolean loadTree;

	/** 一个&lt;tree&gt;元素, 有下级时带加载下级的src(已转义) */
	public String toXML() {
		// Name and action go through escape, so both must be non-null; xmlSrc is written as given.
		StringBuffer xml = new StringBuffer("<tree text=\"").append(escape(treeNodeName))
				.append("\" action=\"").append(escape(treeNodeAction)).append("\"");
		if (loadTree) {
			xml.append(" src=\"").append(xmlSrc).append("\"");
		}
		return xml.append("/>").toString();
	}

	private static String escape(String value) {
		// The ampersand is replaced first so the entities added by the later replacements are not
		// escaped again: a<b"c becomes a&lt;b&quot;c.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	public void setTreeNodeId(Integer treeNodeId) {
		this.treeNodeId = treeNodeId;
	}

	public void setTreeNodeName(String treeNodeName) {
		this.treeNodeName = treeNodeName;
	}

	public void setTreeNodeAction(String treeNodeAction) {
		this.treeNodeAction = treeNodeAction;
	}

	public void setXmlSrc(String xmlSrc) {
		this.xmlSrc = xmlSrc;
	}

	public void setLoadTree(boolean loadTree) {
		this.loadTree = loadTree;
	}
}
