/*
 * Unit tests for BookmarkNode's static tree helpers, run on plain nodes built through
 * BrowserState. They cover splitting a '>'-separated key into folder names, inserting a node under
 * the folder its key names, rebuilding a folder's path, counting folders, and removing a node by
 * key, title and url.
 */
package com.example.sbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class BookmarkNodeTest {
	/**
	 * In these tests, type 1 with an empty url makes a folder and type 2 with an address makes a
	 * link. The last argument is always null.
	 */
	private static BookmarkNode node(String key, int type, String title, String url) {
		return BrowserState.createBookmarkNode(key, type, title, url, null);
	}

	@Test
	public void splitPathCountsTheFoldersOfAKey() {
		ArrayList<String> segments = new ArrayList<String>();
		assertEquals(3, BookmarkNode.splitPath("A>B>C", segments));
		assertEquals("[A, B, C]", segments.toString());
		// The same list is reused, and afterwards it holds only [root], so splitPath replaces its
		// contents rather than appending.
		assertEquals(1, BookmarkNode.splitPath("root", segments));
		assertEquals("[root]", segments.toString());
		// An empty key gives -1 rather than 0.
		assertEquals(-1, BookmarkNode.splitPath("", segments));
	}

	@Test
	public void nodesGoUnderTheFolderTheirKeyNamesAndComeOutByTitleAndUrl() {
		// The root has an empty key and title. Key root places a node directly under it, key A
		// places it under folder A, and key A>B places it under B.
		BookmarkNode root = node("", 1, "", "");
		BookmarkNode a = node("root", 1, "A", "");
		BookmarkNode b = node("A", 1, "B", "");
		BookmarkNode deep = node("A>B", 2, "Deep", "http://deep.example.com/");
		BookmarkNode top = node("A", 2, "Top", "http://top.example.com/");
		for (BookmarkNode n : new BookmarkNode[] { a, b, deep, top })
			assertTrue(BookmarkNode.insertNode(root, n));

		// Each node's parent is the folder its key names, whatever order the nodes were inserted
		// in.
		assertEquals(a, b.parent);
		assertEquals(b, deep.parent);
		assertEquals(a, top.parent);
		// The root is left out of paths: A's path is just A, and B's is A>B.
		assertEquals("A", BookmarkNode.buildPath(a));
		assertEquals("A>B", BookmarkNode.buildPath(b));
		BookmarkNode c = node("A>B", 1, "C", "");
		assertTrue(BookmarkNode.insertNode(root, c));
		assertEquals("A>B>C", BookmarkNode.buildPath(c));
		// a key that names A does not put the node into B, whose children are keyed A>B
		assertFalse(BookmarkNode.insertNode(b, node("A", 2, "Late", "http://late.example.com/")));
		// The three folders are A, B and C. The root is not counted, and neither are the links.
		assertEquals(3, BookmarkNode.countFolders(root));

		// Removal must match key, title and url; the wrong url leaves Deep in place.
		assertFalse(BookmarkNode.removeNode(root, "A>B", "Deep", "http://other.example.com/"));
		assertTrue(BookmarkNode.removeNode(root, "A>B", "Deep", "http://deep.example.com/"));
		// B keeps only C, and A still holds B and Top.
		assertEquals(1, b.children.size());
		assertEquals(2, a.children.size());
	}
}
