/*
 * Models the bookmark tree. Each node has a title, a URL that is empty for folders, a key naming
 * the folder it belongs under ("root" or a '>'-joined path), a parent link and a child list.
 * Static helpers split and build those paths and collect or count folders depth-first. Other
 * helpers insert a node under the folder its key names, and remove a node with its subtree,
 * deleting descendant rows through DatabaseManager.
 */
package com.example.sbrowser;

import java.util.ArrayList;
import java.util.List;

public class BookmarkNode {
	public String key;
	public String title;
	public int type;
	public String url;
	public BookmarkNode parent;
	public List <BookmarkNode> children;
	/**
	 * Shared scratch list for insertNode; every splitPath call through it overwrites the previous
	 * segments.
	 */
	private static ArrayList<String> pathSegments = new ArrayList<String>();
	
	BookmarkNode() 
	{
		key = "";
		title = "";
		url = "";
		parent = null;
		type = 1;
		
		children = new ArrayList<BookmarkNode> ();		
	}
	
	//该函数会改变pathSegments存放的值
	//返回值为pathSegments里面的记录总条数
	public static int splitPath(String src, ArrayList<String> pathSegments)
	{
		// Returns -1 for a null or empty src or a null list, and leaves the list untouched in that
		// case. Otherwise it splits on each '>': "A>B>C" gives [A, B, C] and 3, "A>>B" keeps an
		// empty middle segment, and text without '>' gives one segment.
		if(src!=null&&!src.equals("")&&pathSegments!=null){
			pathSegments.clear();
			
			if(src.contains(">"))
			{
				int i = 0;
				String so = "";
				
				for(i=0; i<src.length(); i++){
					String t = src.substring(i,i+1);
					if(t.contains(">")){
						pathSegments.add(so);
						so = "";
					}
					else{
						so += t;
					}
				}
			pathSegments.add(so);
			return pathSegments.size();
			}
			else
			{
				pathSegments.add(src);
				return 1;
			}
		}
		else{
			return -1;
		}
	}
	
	/**
	 * Builds the path from ancestor titles, stopping below the first ancestor with an empty title;
	 * a node without a parent yields "". For root(title "") → A → B, buildPath(B) = buildPath(A) +
	 * ">" + "B" = "A>B".
	 */
	public static String buildPath(final BookmarkNode node)
	{
		String ret = "";
		
		if(node.parent!=null){
			if(node.parent.title.equals(""))
				ret = node.title;
			else
			{
				ret += BookmarkNode.buildPath(node.parent);
				ret += ">";
				ret += node.title;
			}
		}
		return ret;
	}
	
	/**
	 * Appends every descendant with an empty URL in pre-order, each parent before its subfolders;
	 * the starting node itself is never added.
	 */
	public static void collectFolders(BookmarkNode node, ArrayList<BookmarkNode> nodes)
	{	
		if(node!=null&&!node.children.isEmpty())
		{
			for(int i=0; i<node.children.size();i++)
			{
				BookmarkNode item = node.children.get(i);
				if(item.url.equals(""))
				{
					nodes.add(item);
				}
				BookmarkNode.collectFolders(node.children.get(i),nodes);
			}
		}
	}
	
	//node1是根节点或文件夹, node2是书签, 更倾向于node1是文件夹，node2是书签
	public static boolean insertNode(BookmarkNode node1, BookmarkNode node2)
	{
		int pos = 0;
		if(node1!=null)
		{
			// Single-segment key: for each child in turn, a "root" key, or a child key whose last
			// segment equals node2.key, appends node2 to node1. Otherwise a node1 with a parent
			// decides at once by searching its parent's children for a title equal to node2.key. A
			// parentless node1 instead recurses into the child. If no child accepts, or node1 has
			// none, node2 is appended to node1.
			if(!node2.key.contains(">"))
			{
				for(pos=0; pos<node1.children.size();pos++)
				{
					BookmarkNode childNode = node1.children.get(pos);
					int segSize = BookmarkNode.splitPath(childNode.key, pathSegments);
					String lastPathNode = pathSegments.get(segSize - 1);
					
					if(node2.key.equals("root"))
					{
						node2.parent = node1;
						node1.children.add(node2);
						return true;
					}
					else if(lastPathNode.equals(node2.key))
					{
						node2.parent = node1;
						node1.children.add(node2);
						return true;
					}
					else if(node1.parent!=null){
						for(int i=0;i<node1.parent.children.size();i++)
						{
							BookmarkNode n1 = node1.parent.children.get(i);
							if(n1.title.equals(node2.key))
							{
								node2.parent = n1;
								n1.children.add(node2);
								return true;
							}
						}
						return false;
					}
					else if(BookmarkNode.insertNode(node1.children.get(pos), node2))
					return true;
					
				}

				node2.parent = node1;
				node1.children.add(node2);
				return true;
			}
			else
			{
				// Multi-segment key: only the last segment is matched, so "A>B" goes under the
				// first folder titled "B" found depth-first from node1, whatever its ancestors are
				// called; the result is false if no such folder exists.
				int segSize = BookmarkNode.splitPath(node2.key, pathSegments);
				int lastTwo = segSize -1;
				
				boolean ret = false;
				
				for(pos=0; pos<node1.children.size(); pos++)
				{
					BookmarkNode childNode = node1.children.get(pos);
					
					String t = pathSegments.get(lastTwo);
					if(childNode.title.equals(t)&&childNode.url.equals(""))
					{
						node2.parent = childNode;
						childNode.children.add(node2);
						return true;
					}
					else
					{
						ret = BookmarkNode.insertNode(node1.children.get(pos), node2);
						if(ret)
							return ret;
					}
				}
				return ret;
			}
			
		}
		return false; 
	}
	
	/**
	 * Depth-first search for the first node whose title equals title and whose URL equals tag; an
	 * empty tag marks a folder, whose descendants are removed via removeChildren first. Returns
	 * true once one node is removed and false if none matches.
	 */
	public static boolean removeNode(BookmarkNode node, String key, String title, String tag)
	{
		boolean ret = false;
		
		if(node!=null&&!node.children.isEmpty())
		{
			for(int i=0; i<node.children.size();i++){
				BookmarkNode temp = node.children.get(i);
				//精准匹配
				if(temp.title.equals(title)&& temp.url.equals(tag)){
					if(tag.equals(""))
						BookmarkNode.removeChildren(temp);
					node.children.remove(temp);
					return true;
				}
				
				ret = BookmarkNode.removeNode(node.children.get(i), key, title, tag);
				if(ret)
					return ret;
			}
			
			return ret;
		}
		
		return ret;
	}
	
	/**
	 * Counts descendants with an empty URL, not the node itself. It applies the same test over the
	 * same tree as collectFolders, so on an unchanged tree it equals the number of nodes that
	 * method collects.
	 */
	public static int countFolders(BookmarkNode node)
	{
		int count = 0;
		
		if(node!=null&&!node.children.isEmpty())
		{
			for(int i=0; i<node.children.size();i++)
			{
				if(node.children.get(i).url.equals(""))
					count++;
				count += BookmarkNode.countFolders(node.children.get(i));
			}
		
			return count;
		}
		return count;
	}
	//delete  favorite 's children will delete and database opt
	public static void removeChildren(final BookmarkNode node)
	{
		// Empties the node's whole subtree, deleting each descendant's database row; the node
		// itself stays in its parent.
		if(!node.children.isEmpty())
		{	
			for(int i=0; i<node.children.size(); i++)
			{
				BookmarkNode temp = node.children.get(i);
				boolean ret = true;
				ret = DatabaseManager.getInstance().deleteBookmark(temp.key, temp.title, temp.url);
				// The database row is deleted before unlinking, and the success log needs both
				// steps to succeed; the removed child's own subtree is cleared afterwards by the
				// recursive call.
				if(node.children.remove(node.children.get(i)))
				{
					// the next child has moved into this index
					i--;
					if(ret)
					{
						DebugLog.log("delete treenode child ok! child name:"+temp.title+"child url:"+temp.url);
					}
				}
				BookmarkNode.removeChildren(temp);	
			}
		}
	}
}
