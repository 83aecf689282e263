/*
 * Downloads a URL in the background through Gdx.net and writes the response body to a local file,
 * reporting progress in the static state field. A status outside 200–299, a runtime exception
 * while writing, a failure or a cancellation sets fail; otherwise the result is success. resolve
 * can send the request to the host named by the notice.host system property.
 */
package com.sg.synefen.gameLogic.ui.utils;

import java.net.URI;
import java.net.URISyntaxException;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

/**
 * 后台下载：把 url 下载到本地文件 Gdx.files.local(localFile)，进度看 state。
 * 系统属性 "notice.host"（如 "127.0.0.1:8080" 或 "http://127.0.0.1:8080"）设置时替换 url 的主机部分。
 */
public class FileClient {
	public enum LoadState {
		loading, success, fail
	}

	/**
	 * Shared by all instances and written from the network callback thread; volatile makes a
	 * poller see the latest value. A new request resets it.
	 */
	public static volatile LoadState state = LoadState.loading;

	public FileClient(String url, final String localFile) {
		state = LoadState.loading;
		Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
		request.setUrl(resolve(url));
		Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				int code = httpResponse.getStatus().getStatusCode();
				// Example: 204 passes, while 301 or 404 sets fail.
				if (code < 200 || code >= 300) {
					state = LoadState.fail;
					return;
				}
				try {
					// false overwrites any existing file instead of appending.
					Gdx.files.local(localFile).writeBytes(httpResponse.getResult(), false);
					state = LoadState.success;
				} catch (RuntimeException e) {
					state = LoadState.fail;
				}
			}

			@Override
			public void failed(Throwable t) {
				state = LoadState.fail;
			}

			@Override
			public void cancelled() {
				state = LoadState.fail;
			}
		});
	}

	/** 设置了 notice.host 时换掉 url 的协议与主机，路径保持不变 */
	static String resolve(String url) {
		String host = System.getProperty("notice.host");
		if (host == null || host.isEmpty()) {
			return url;
		}
		URI u = URI.create(url);
		// A host without "://" borrows the url's scheme. The authority, meaning host and port,
		// comes from notice.host, while path, query and fragment come from the url.
		URI h = URI.create(host.contains("://") ? host : u.getScheme() + "://" + host);
		try {
			return new URI(h.getScheme(), h.getAuthority(), u.getPath(), u.getQuery(), u.getFragment()).toString();
		} catch (URISyntaxException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
