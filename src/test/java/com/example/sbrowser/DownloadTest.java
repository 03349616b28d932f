/*
 * Robolectric tests of the browser's downloads, run against a local JDK HttpServer that serves
 * in-memory byte arrays by path. The handler built in start() answers "bytes=a-b" Range requests
 * with 206, records each Range header, and misbehaves on purpose for a few special paths. Tests
 * start downloads from the WebView listener, the image context menu, the download manager or the
 * app box. They then poll with waitFor, which runs the main looper between sleeps, and compare the
 * saved files with the served bytes. stop() opens the gate first, so no handler thread stays
 * blocked when the server stops.
 */
package com.example.sbrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	private MainActivity activity;
	private HttpServer server;
	private String base;
	/**
	 * Request path to the body served for it; tests fill it before starting a download, and any
	 * path not in it gets a 404.
	 */
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/**
	 * Range header values in arrival order; synchronized because handler threads add to it while
	 * the test thread reads it.
	 */
	private final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());
	// /slow.bin sends its first half, then waits for this
	private final CountDownLatch gate = new CountDownLatch(1);

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port; base is built from the port actually bound once
		// the server has started.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// A cached pool gives each exchange its own thread, so a handler blocked on the gate or
		// sleeping does not hold up other requests such as the parallel ranged ones.
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			byte[] body = files.get(path);
			if (body == null) {
				// Length -1 sends the 404 with no body; the app box test relies on this for its
				// missing app.
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			int from = 0;
			int to = body.length - 1;
			String range = exchange.getRequestHeaders().getFirst("Range");
			if (range != null) {
				ranges.add(range);
				// "bytes=2000-3999" on a 4000-byte body gives from 2000 and to min(3999, 3999) =
				// 3999; the upper bound is clamped to the last index.
				String[] bounds = range.substring("bytes=".length()).split("-");
				from = Integer.parseInt(bounds[0]);
				to = Math.min(Integer.parseInt(bounds[1]), body.length - 1);
				// /short.bin sends one byte fewer than the range asked for, and its Content-Length
				// matches what is sent, so the answer disagrees with the requested size.
				if (path.equals("/short.bin"))
					to--;
			}
			exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
			// The length is the exact byte count, e.g. range 0-3 gives 3 - 0 + 1 = 4.
			exchange.sendResponseHeaders(range == null ? 200 : 206, to - from + 1);
			OutputStream out = exchange.getResponseBody();
			// the last byte of a body comes in a later read
			for (int i = from; i <= to; i++) {
				// /cut.bin ends its body half way
				if (path.equals("/cut.bin") && i == body.length / 2) {
					// Flushing, then closing before Content-Length is reached, hands the client a
					// truncated body.
					out.flush();
					exchange.close();
					return;
				}
				try {
					// For 4000 bytes the first 2000 are flushed, then the handler blocks until the
					// test or stop() counts the gate down.
					if (path.equals("/slow.bin") && i == body.length / 2) {
						out.flush();
						gate.await();
					}
					if (i == to) {
						out.flush();
						Thread.sleep(200);
					}
				} catch (InterruptedException e) {
					// An interrupted handler stops sending at once.
					return;
				}
				out.write(body[i]);
			}
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// The activity is built only after the server is listening.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void stop() {
		// Releases any handler still waiting at the half-way point before the server is stopped.
		gate.countDown();
		server.stop(0);
		// Undoes the app server address set by the app box tests, so the next test starts without
		// it.
		System.clearProperty("sbrowser.server");
	}

	/**
	 * Each byte is i * 7 cut to 8 bits, e.g. index 40 gives 280, stored as 24, so a shifted or
	 * misplaced range fails the array comparison.
	 */
	private static byte[] bytes(int size) {
		byte[] data = new byte[size];
		for (int i = 0; i < size; i++)
			data[i] = (byte) (i * 7);
		return data;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 300 rounds 50 ms apart, about 15 seconds; each round runs the main looper so
		// toasts and list updates posted by download threads happen.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(50);
		}
		idle();
		assertTrue(done.getAsBoolean());
	}

	private static DownloadTask task(String url) {
		return DownloadManager.getInstance().findTask(url);
	}

	private static byte[] saved(String name) throws Exception {
		return Files.readAllBytes(new File(DownloadManager.getInstance().getDownloadDir(), name).toPath());
	}

	private void waitForDownload(String url) throws InterruptedException {
		// State 2 is the value these tests wait for as a completed download.
		waitFor(() -> task(url) != null && task(url).state == 2);
	}

	private DownloadActivity openDownloads() {
		// The button only records an intent in the shadow; the DownloadActivity is built from that
		// intent by hand.
		activity.findViewById(R.id.dowload_btn).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
	}

	// the back key twice: the second one leaves
	private void leave() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}

	private static View row(int position) {
		// Each call makes a new row view (no view to reuse) from the static list's adapter, so it
		// shows the task's current data.
		ListView list = DownloadActivity.listView;
		return list.getAdapter().getView(position, null, list);
	}

	private static String info(int position) {
		return ((TextView) row(position).findViewById(R.id.download_info)).getText().toString();
	}

	private static void pressState(int position) {
		row(position).findViewById(R.id.download_state_btn).performClick();
	}

	@Test
	public void pageLinksAndImagesAreDownloadedIntoSBrowserDownload() throws Exception {
		files.put("/file.zip", bytes(5000));
		files.put("/image.png", bytes(3000));
		WebView webView = MainActivity.getCurrentBrowser().browser.getWebView();
		// Called as the WebView would call it for a link, with a content length of 5000.
		shadowOf(webView).getDownloadListener().onDownloadStart(base + "/file.zip", "", "", "application/zip", 5000);
		waitForDownload(base + "/file.zip");
		assertEquals("Download finish...", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(files.get("/file.zip"), saved("file.zip"));
		assertTrue(DownloadManager.getInstance().getDownloadDir().endsWith("/SBrowser/download/"));

		// A finished page plus an image hit test result set up the context menu for an image; menu
		// item 4 is then performed on it.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://www.example.com/");
		shadowOf(webView).setHitTestResult(
				ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, base + "/image.png"));
		ContextMenuBuilder menu = new ContextMenuBuilder(activity);
		webView.createContextMenu(menu);
		menu.performIdentifierAction(4, 0);
		waitForDownload(base + "/image.png");
		assertArrayEquals(files.get("/image.png"), saved("image.png"));
		// Both downloads have a stored entry.
		assertEquals(2, DatabaseManager.getInstance().queryDownloads().getCount());
	}

	@Test
	public void downloadScreenPausesResumesAndOpensAFinishedFile() throws Exception {
		files.put("/slow.bin", bytes(4000));
		String url = base + "/slow.bin";
		DownloadActivity downloads = openDownloads();
		DownloadManager.getInstance().downloadTask(url);
		// Bytes have arrived, so the handler is now blocked half way on the gate.
		waitFor(() -> task(url) != null && task(url).downloadedSizes[0] > 0);
		assertEquals("slow.bin", ((TextView) row(0).findViewById(R.id.download_name)).getText().toString());

		// The first press moves the task to state 0, the second to state 1, while the server is
		// still holding the rest back.
		pressState(0);
		assertEquals(0, task(url).state);
		pressState(0);
		assertEquals(1, task(url).state);
		// Lets the remaining 2000 bytes through.
		gate.countDown();
		waitForDownload(url);
		assertArrayEquals(files.get("/slow.bin"), saved("slow.bin"));
		assertTrue(info(0).endsWith(" / 4000 KB"));

		shadowOf(DownloadActivity.listView).performItemClick(0);
		Intent open = shadowOf(downloads).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.fromFile(new File(DownloadManager.getInstance().getDownloadDir(), "slow.bin")), open.getData());
		assertEquals("*/*", open.getType());
		pressState(0);
		assertEquals(Intent.ACTION_VIEW, shadowOf(downloads).getNextStartedActivity().getAction());
	}

	@Test
	public void longPressDeletesTheFileTheRowAndTheEntryAfterAsking() throws Exception {
		files.put("/photo.jpg", bytes(2000));
		DownloadManager.getInstance().downloadTask(base + "/photo.jpg");
		waitForDownload(base + "/photo.jpg");
		openDownloads();
		ListView list = DownloadActivity.listView;
		// the long press is taken: the tap that opens the file does not follow
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
		// Confirms the delete dialog; idle then runs the work it posts.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(DownloadManager.getInstance().getDownloadDir(), "photo.jpg").exists());
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, DatabaseManager.getInstance().queryDownloads().getCount());
	}

	@Test
	public void leavingSavesTheDownloadsAndTheNextStartRestartsAStoppedOne() throws Exception {
		files.put("/done.bin", bytes(1500));
		files.put("/slow.bin", bytes(4000));
		DownloadManager.getInstance().downloadTask(base + "/done.bin");
		waitForDownload(base + "/done.bin");
		String url = base + "/slow.bin";
		DownloadManager.getInstance().downloadTask(url);
		// Waits until the first 2000 bytes are in, so the server is blocked at the half-way point.
		waitFor(() -> task(url) != null && task(url).downloadedSizes[0] >= 2000);

		leave();
		assertTrue(activity.isFinishing());

		// a start that leaves again before going on keeps what was downloaded
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		leave();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The gate opens only after two restarts, so the restored task still has just its first
		// 2000 bytes and is listed in state 3 with a total of 4000.
		gate.countDown();
		openDownloads();
		assertEquals(2, DownloadActivity.listView.getAdapter().getCount());
		assertTrue(info(0).endsWith(" / 1500 KB"));
		assertEquals("slow.bin", ((TextView) row(1).findViewById(R.id.download_name)).getText().toString());
		assertEquals(3, task(url).state);
		assertEquals(4000, task(url).totalSize);

		// Restarts the stopped download.
		pressState(1);
		// the finished row, reused for this running one, shows its progress bar
		assertEquals(View.VISIBLE, DownloadActivity.listView.getAdapter().getView(1, row(0), DownloadActivity.listView)
				.findViewById(R.id.downloading_progressBar).getVisibility());
		waitForDownload(url);
		assertArrayEquals(files.get("/slow.bin"), saved("slow.bin"));
		// The last request starts at byte 2000 and runs to 3999, so the download resumed instead
		// of starting over.
		assertEquals("bytes=2000-3999", ranges.get(ranges.size() - 1));
	}

	@Test
	public void appBoxDownloadsAnAppFromTheServerAndTellsAMissingOne() throws Exception {
		files.put("/htdocs/MemoryClear.apk", bytes(6000));
		// Points the app box at the local server, whose files sit under /htdocs/.
		System.setProperty("sbrowser.server", base);
		Robolectric.buildActivity(MainActivity.class).setup();
		activity.findViewById(R.id.shop_btn).performClick();
		AppActivity apps = Robolectric.buildActivity(AppActivity.class, shadowOf(activity).getNextStartedActivity())
				.setup().get();
		ListView list = AppActivity.listView;
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("内存清理", ((TextView) first.findViewById(R.id.app_listview_itemtitle)).getText().toString());

		first.findViewById(R.id.app_listview_itembtn).performClick();
		// App box tasks are keyed by the server-relative path, not a full URL.
		waitForDownload("/htdocs/MemoryClear.apk");
		assertEquals("Download finish...", ShadowToast.getTextOfLatestToast());
		assertEquals(100, task("/htdocs/MemoryClear.apk").progress);
		assertArrayEquals(files.get("/htdocs/MemoryClear.apk"), saved("MemoryClear.apk"));

		// The second app has no file on the server, so the 404 leads to the file-not-found toast
		// and the app box stays open.
		list.getAdapter().getView(1, null, list).findViewById(R.id.app_listview_itembtn).performClick();
		waitFor(() -> "Download failed!file not found!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(apps.isFinishing());
	}

	@Test
	public void unreachableAppServerIsToldAndItsEntryRemoved() throws Exception {
		// Binding and then closing a socket yields a port where nothing listens, so the connection
		// is refused.
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("sbrowser.server", "http://127.0.0.1:" + closed.getLocalPort());
		closed.close();
		DownloadManager.getInstance().startNewDownload("/htdocs/NMahjong.apk", "NMahjong.apk");
		waitFor(() -> "Download failed!Unable to connect...".equals(ShadowToast.getTextOfLatestToast()));
		// A failed connection removes the task entry.
		assertNull(task("/htdocs/NMahjong.apk"));
	}

	@Test
	public void rangesSplitTheFileAcrossThreads() throws Exception {
		files.put("/split.bin", bytes(12));
		// Re-initialised with 3 threads: 12 bytes split 4 each give the ranges 0-3, 4-7 and 8-11.
		DownloadManager.init(activity, 3, DatabaseManager.getInstance());
		DownloadManager.getInstance().downloadTask(base + "/split.bin");
		waitFor(() -> task(base + "/split.bin") != null && ranges.size() == 3 && task(base + "/split.bin").progress == 100);
		// Threads send in any order, but each range reaches the server once.
		assertEquals("[bytes=0-3, bytes=4-7, bytes=8-11]", ranges.toString());
		assertArrayEquals(files.get("/split.bin"), saved("split.bin"));
	}

	@Test
	public void aWrongContentLengthOrACutBodyIsRefused() throws Exception {
		files.put("/short.bin", bytes(1000));
		DownloadManager.getInstance().downloadTask(base + "/short.bin");
		// The short answer ends in state 3 with a size error toast.
		waitFor(() -> task(base + "/short.bin") != null && task(base + "/short.bin").state == 3);
		assertTrue(ShadowToast.showedToast("Download failed!file size error!"));

		// A body cut half way also ends in state 3.
		files.put("/cut.bin", bytes(1000));
		DownloadManager.getInstance().downloadTask(base + "/cut.bin");
		waitFor(() -> task(base + "/cut.bin") != null && task(base + "/cut.bin").state == 3);
	}
}
