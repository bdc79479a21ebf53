/*
 * Evaluates simple slash-separated path expressions against a DOM node. The first segment must be
 * "." or the root node's own name. Each later segment picks child nodes by name, optionally
 * filtered by a bracketed expression that Express checks. A final "text()" or "@name" segment
 * yields a String. The single-result methods follow the first matching child at each step, while
 * the list methods recurse into every matching child and collect each leaf they reach.
 */
package com.selrilor.mobileportal.http.pub.xml.parse;

import android.content.Context;

import com.selrilor.mobileportal.util.Tools;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * 简易的xpath解析
 * 
 */
public class XPath
{
	public static String get(String express, Node rootNode)
	{
		// The result is cast to String, so the path must end in text() or @name; a path that ends
		// at an element yields a Node and the cast throws.
		return (String) getExpObj(express, rootNode);
	}

	public static String get(String express, Node rootNode, String defValue)
	{
		String reusltValue = (String) getExpObj(express, rootNode);
		// The default covers both a missing attribute (null) and an element with no text, because
		// getText returns "" in that case rather than null.
		if (Tools.isStrEmpty(reusltValue))
		{
			reusltValue = defValue;
		}
		return reusltValue;
	}

	public static List<String> getValues(String express, Node rootNode)
	{
		List<Object> objects = getExpObjs(express, rootNode);
		// null comes back only when express or rootNode is null; a path that matches nothing gives
		// an empty list.
		if (objects == null)
			return null;
		else
		{
			List<String> listStr = new ArrayList<String>();
			for (Object obj : objects)
			{
				// A node without the attribute asked for gives null, kept in its place.
				listStr.add(obj == null ? null : obj.toString());
			}
			return listStr;
		}
	}

	public static Node getNode(String express, Node rootNode)
	{
		return (Node) getExpObj(express, rootNode);
	}

	public static List<Node> getNodes(String express, Node rootNode)
	{
		List<Object> objects = getExpObjs(express, rootNode);
		if (objects == null)
			return null;
		else
		{
			List<Node> listNode = new ArrayList<Node>();
			for (Object obj : objects)
			{
				// Each entry is cast to Node, so a path ending in text() or @name makes this throw
				// ClassCastException.
				listNode.add((Node) obj);
			}
			return listNode;
		}
	}

	private static Object getExpObj(String express, Node rootNode)
	{
		String subKey = null;
		Object resultObj = null;
		if (null == rootNode)
		{
			return null;
		}
		if (null != rootNode)
		{
			Node startNode = null;
			// Example "./a/b/text()" splits into ".", "a", "b" and "text()". "." sets startNode to
			// rootNode, "a" moves to its first child named a, "b" to that node's first child named
			// b, and "text()" returns b's concatenated text.
			String[] keys = express.split("\\/");
			for (int i = 0; i < keys.length; i++)
			{
				subKey = keys[i];
				// Until resultObj is set, any segment that is neither "." nor the root's name is
				// skipped. This is how the empty first segment of "/root/a" is passed over.
				if (resultObj == null)
				{
					if (subKey.equals(".") || subKey.equals(rootNode.getNodeName()))
					{
						startNode = rootNode;
						resultObj = startNode;
					}
				}
				else if (!subKey.equals(""))
				{
					String strNodeExp = getNodeExp(subKey);
					if (Tools.isStrEmpty(strNodeExp))
					{
						// text() and @name return at once, so any segments after them are ignored.
						if (subKey.equals("text()"))
						{
							return getText(startNode);
						}
						if (subKey.startsWith("@"))
						{
							subKey = subKey.substring(1);
							return getAttr(startNode, subKey);
						}
						startNode = getSubNode(startNode, subKey, null);
						resultObj = startNode;
					}
					else
					{
						// The bracket part has already been taken into strNodeExp; only the name
						// before '[' is kept for matching.
						subKey = getNodeKey(subKey);
						startNode = getSubNode(startNode, subKey, strNodeExp);
						resultObj = startNode;
					}
				}
			}
		}
		return resultObj;
	}

	private static void getExpObjs(Node rootNode, List<Object> listResult, String[] keys, int div)
	{
		// div is the index of the segment being resolved against rootNode; each recursive call
		// advances it by one.
		if (div < keys.length)
		{
			String subKey = keys[div];
			if ("".equals(subKey))
			{
				// An empty segment, as from "a//b" or a trailing "/", consumes no level. When it
				// is the last segment, the current node itself is collected.
				if (div == keys.length - 1)
				{
					listResult.add(rootNode);
				}
				else
				{
					getExpObjs(rootNode, listResult, keys, div + 1);
				}
			}
			else
			{
				String strNodeExp = getNodeExp(subKey);
				if (Tools.isStrEmpty(strNodeExp))
				{
					if (subKey.equals("text()"))
					{
						listResult.add(getText(rootNode));
						return;
					}
					else if (subKey.startsWith("@"))
					{
						subKey = subKey.substring(1);
						listResult.add(getAttr(rootNode, subKey));
						return;
					}
				}
				else
				{
					subKey = getNodeKey(subKey);
				}
				List<Node> listSubNode = getSubNodes(rootNode, subKey, strNodeExp);
				for (Node subNode : listSubNode)
				{
					// Matches on the last segment are collected as nodes; on earlier segments,
					// each match becomes the root for the next segment.
					if (div == keys.length - 1)
					{
						listResult.add(subNode);
					}
					else
					{
						getExpObjs(subNode, listResult, keys, div + 1);
					}
				}
			}
		}
	}

	private static List<Object> getExpObjs(String express, Node rootNode)
	{
		if (rootNode == null || express == null)
			return null;
		else
		{
			List<Object> listResult = new ArrayList<Object>();
			String[] keys = express.split("\\/");
			int div = 0;
			// Finds the start segment. Example "./list/item/@id" stops at div 0, and recursion
			// starts at "list". If no segment matches, div ends at keys.length, the recursive call
			// does nothing, and the list stays empty.
			for (; div < keys.length; div++)
			{
				if (keys[div].equals(".") || keys[div].equals(rootNode.getNodeName()))
				{
					break;
				}
			}
			getExpObjs(rootNode, listResult, keys, div + 1);
			return listResult;
		}
	}

	public static String getAttr(Node rootNode, String attrName)
	{
		String value = null;
		NamedNodeMap attrs = rootNode.getAttributes();
		// The loop does not stop at the first match, so the last attribute with that name wins;
		// null when there is none.
		for (int i = 0; i < attrs.getLength(); i++)
		{
			Node a = attrs.item(i);
			if (a.getNodeName().equals(attrName))
			{
				value = a.getNodeValue();
			}
		}
		return value;
	}

	public static String getText(Node rootNode)
	{
		String text = "";
		NodeList subList = rootNode.getChildNodes();
		// Only direct text and CDATA children are joined, so nested element text is left out; for
		// <a>x<b>y</b>z</a> the result is "xz".
		for (int i = 0; i < subList.getLength(); i++)
		{
			Node subNode = subList.item(i);
			short type = subNode.getNodeType();
			if (type == Node.TEXT_NODE)
			{
				text = text + subNode.getNodeValue();
			}
			else if (type == Node.CDATA_SECTION_NODE)
			{
				CDATASection cData = (CDATASection) subNode;
				text = text + cData.getData();
			}
		}
		return text;
	}

	public static Node getSubNode(Node node, String subNodeName, String exp)
	{
		Node subNode;
		Node result = null;
		NodeList subList = node.getChildNodes();
		for (int i = 0; i < subList.getLength(); i++)
		{
			subNode = (Node) subList.item(i);
			// Only direct children are searched, and the first one whose name and expression both
			// match is returned; null if none does.
			if (subNode.getNodeName().equals(subNodeName))
			{
				if (Express.isExpNode(subNode, exp))
				{
					result = subNode;
					break;
				}
			}
		}
		return result;
	}

	public static List<Node> getSubNodes(Node node, String subNodeName, String exp)
	{
		Node subNode;
		List<Node> listResult = new ArrayList<Node>();
		NodeList subList = node.getChildNodes();
		for (int i = 0; i < subList.getLength(); i++)
		{
			subNode = subList.item(i);
			if (subNode.getNodeName().equals(subNodeName))
			{
				if (Express.isExpNode(subNode, exp))
				{
					listResult.add(subNode);
				}
			}
		}
		return listResult;
	}

	private static String getNodeExp(String subKey)
	{
		return Express.getBracketExp(subKey, "", '[', ']');
	}

	private static String getNodeKey(String subKey)
	{
		String result = "";
		// Returns "" when there is no '['; for "item[2]" it returns "item".
		int start = subKey.indexOf('[');
		if (start >= 0)
		{
			result = subKey.substring(0, start);
		}
		return result;
	}

	public static void testJPath(Context ctx)
	{
		InputStream is = Assets.getFileStream(ctx, "appconfig.xml");
		Document doc = DomUtil.xmlParse(is);
		doc.getDocumentElement();
	}
}
