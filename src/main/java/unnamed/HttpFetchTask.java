/*
 * Fetches one URL with HTTP GET on a Timer thread and hands the response body, or a failure, back
 * to the screen that created the task. Each constructor stores the URL and one screen, and records
 * which kind of screen it is. run() opens the connection and reads the whole body as text on a
 * 200. Other response codes and any exceptions become an error status. It then closes the stream
 * and connection and calls one success or one failure method on that screen.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpFetchTask extends TimerTask {
	/**
	 * Set by whichever constructor overload is used, so the static type of the callback argument
	 * decides which screen methods run() calls.
	 */
	private int callbackType;
	private static final int CALLBACKTYPE_TEXT_PAGE = 3;
	private static final int CALLBACKTYPE_MENU = 2;
	private static final int CALLBACKTYPE_NEWS_MENU = 5;
	private static final int CALLBACKTYPE_NEWS_PAGE = 6;
	private static final int CALLBACKTYPE_UPGRADE = 7;
	private static final int CALLBACKTYPE_PAGE_NOMENU = 8;
	private static final int CALLBACKTYPE_GET_USER=9;
	
	/**
	 * Only the field that matches callbackType is set; the dispatch in run() reads no other.
	 */
	private ScorecardScreen scorecardCallback;
	private ScoreScreen scoresCallback;
	private AuthScreen authCallback;
	private NewsScreen newsCallback;
	private NewsStoryScreen storyCallback;
	private SplashScreen splashCallback;
	private StandingsScreen standingsCallback;

	/**
	 * The dispatch in run() only tests STATUS_OK against anything else; the distinct error values
	 * appear only in the log line.
	 */
	private static final int STATUS_OK = 0;
	private static final int STATUS_SERVER_ERROR = 2;
	private static final int STATUS_NOT_FOUND = 3;
	private static final int STATUS_REQ_TIMEOUT = 4;
	private static final int STATUS_ILLEGAL_ARG = 5;

	/**
	 * Starts as OK and only error paths change it. Any response code other than 200 reaches the
	 * error callback.
	 */
	private int status = STATUS_OK;
	private String body = null;
	private InputStream inputStream = null;
	private HttpConnection url = null;
	/**
	 * The request URL, passed to Connector.open exactly as the caller built it.
	 */
	private String str = null;
	
	public HttpFetchTask(String s, int code, ScorecardScreen callback) {
		callbackType = CALLBACKTYPE_TEXT_PAGE;
		this.scorecardCallback = callback;
		this.str = s;
	}
	
	public HttpFetchTask(String s, int code, ScoreScreen callback) {
		callbackType = CALLBACKTYPE_MENU;
		this.scoresCallback = callback;
		this.str = s;
	}
	
	public HttpFetchTask(String s, int i, NewsScreen callback) {
		callbackType = CALLBACKTYPE_NEWS_MENU;
		this.newsCallback = callback;
		this.str = s;
	}
	
	public HttpFetchTask(String s, int i, NewsStoryScreen callback) {
		callbackType = CALLBACKTYPE_NEWS_PAGE;
		this.storyCallback = callback;
		this.str = s;
	}
	
	public HttpFetchTask(String s, int i, SplashScreen callback) {
		callbackType = CALLBACKTYPE_UPGRADE;
		this.splashCallback = callback;
		this.str = s;
	}

	public HttpFetchTask(String s, int i, StandingsScreen callback) {
		callbackType = CALLBACKTYPE_PAGE_NOMENU;
		this.standingsCallback = callback;
		this.str = s;
	}
	
	public HttpFetchTask(String s, int i, AuthScreen callback) {
		callbackType = CALLBACKTYPE_GET_USER;
		this.authCallback = callback;
		this.str = s;
	}
	
	public final void run() {
		try {
			System.out.println("URL" + " ==== " + str);
			// The third argument asks the platform to raise timeout exceptions, which the
			// IOException branch below turns into a server error.
			url = (HttpConnection) Connector.open(str, Connector.READ_WRITE, true);
			// If open returns null, nothing changes status, so the success callback runs with a
			// null body.
			if (url != null) {
				url.setRequestMethod("GET");
				url.setRequestProperty("content-type", "text/html");
				int responseCode = url.getResponseCode();
				if (responseCode == 200) {
					inputStream = url.openInputStream();
					// The body is read only on a 200, so on every other path body stays null and
					// only the error callbacks are used.
					body = readStream(inputStream);
				} else if (responseCode == 404) {
					status = STATUS_NOT_FOUND;
				} else if (responseCode == 503) {
					// 503 gets the same status as 404.
					status = STATUS_NOT_FOUND;
				} else if (responseCode == 408) {
					status = STATUS_REQ_TIMEOUT;
				} else {
					status = STATUS_SERVER_ERROR;
				}
			}
		} catch (IOException e) {
			status = STATUS_SERVER_ERROR;
		} catch (SecurityException e) {
			status = STATUS_ILLEGAL_ARG;
		} catch (Throwable t) {
			status = STATUS_SERVER_ERROR;
		} finally {
			// Closing comes before the dispatch because a failed close can still switch status to
			// server error. The callbacks run on the thread that runs this task.
			closeStreams();
			System.out.println(":::::::::responseCode:::::::::" + status);
			// Each branch calls one screen method: its data method with the body on OK, or its
			// failure method otherwise. On failure the scorecard screen goes back and the splash
			// screen takes its timeout path.
			if (callbackType == CALLBACKTYPE_TEXT_PAGE) {
				if (status == STATUS_OK)
					scorecardCallback.onDataLoaded(body);
				else 
					scorecardCallback.goBack();
			} else if (callbackType == CALLBACKTYPE_MENU) {
				if (status == STATUS_OK)
					scoresCallback.onDataLoaded(body);
				else 
					scoresCallback.showServerError();
			}else if (callbackType == CALLBACKTYPE_NEWS_MENU) {
				if (status == STATUS_OK)
					newsCallback.setNewsJson(body);
				else 
					newsCallback.showNetworkError();
			}else if (callbackType == CALLBACKTYPE_NEWS_PAGE) {
				if (status == STATUS_OK)
					storyCallback.showNewsDetail(body);
				else 
					storyCallback.showNetworkError();
			} else if (callbackType == CALLBACKTYPE_UPGRADE) {
				if (status == STATUS_OK)
					splashCallback.handleVersionResponse(body);
				else 
					splashCallback.onSplashTimeout();
			}else if (callbackType == CALLBACKTYPE_PAGE_NOMENU) {
				if (status == STATUS_OK)
					standingsCallback.loadStandings(body);
				else 
					standingsCallback.showNetworkError();
			}else if (callbackType == CALLBACKTYPE_GET_USER) {
				if (status == STATUS_OK)
					authCallback.onResponse(body);
				else 
					authCallback.showNetworkError();
			}
		}
	}

	/**
	 * The stream is closed before the connection, and each is nulled so a repeat call does
	 * nothing. If closing the stream throws, the connection is not closed and status becomes
	 * server error even after a good read.
	 */
	private void closeStreams() {
		try {
			if (inputStream != null) {
				inputStream.close();
				inputStream = null;
			}
			if (url != null) {
				url.close();
				url = null;
			}
		} catch (IOException e) {
			status = STATUS_SERVER_ERROR;
		}
	}

	/**
	 * Decodes with the platform default character encoding, one char at a time, until end of
	 * stream. An empty body gives an empty string, not null.
	 */
	private static String readStream(InputStream is) throws IOException {
		InputStreamReader is2 = new InputStreamReader(is);
		StringBuffer buffer = new StringBuffer();
		int c;
		while ((c = is2.read()) != -1) {
			buffer.append((char) c);
		}
		return buffer.toString();
	}
}
