/*
 * Handles WebView download requests by logging the request details and any file name found in
 * Content-Disposition, then sending the URL either to the web view's matched-URL handler or to an
 * external opener. Whether the request counts as a download, judged by URL, MIME type or an
 * "attachment" disposition, only changes the logging. Both branches apply the same keyword test
 * against the web view's urlKeywords list.
 */
package app.ui.web;

import android.util.Log;
import android.webkit.DownloadListener;

import com.qw.lvd.weight.GameWebView;

import collections.ListUtils;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.AppLog;
import logging.LogPrinter;

import regex.Matchers;

import text.RegexMatch;
import text.StringUtils;

public final class WebDownloadListener implements DownloadListener {

    public final GameWebView webView;

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        GameWebView gameWebView = this.webView;
        AppLog.debug("【下载请求】: " + url);
        AppLog.debug("【User-Agent】: " + userAgent);
        AppLog.debug("【MIME类型】: " + mimeType);
        AppLog.debug("【Content-Disposition】: " + contentDisposition);
        AppLog.debug("【Content-Length】: " + contentLength);
        // The extracted name is used only for the debug log, not for routing.
        String fileName = extractFileName(contentDisposition);
        if (fileName != null) {
            AppLog.debug("【检测到文件名】: " + fileName);
        }
        // Any one of the three checks is enough; a null Content-Disposition simply skips the
        // third.
        if (gameWebView.isDownloadUrl(url) || gameWebView.isDownloadMimeType(mimeType) || (contentDisposition != null && StringUtils.contains(contentDisposition, "attachment"))) {
            List<String> list = gameWebView.urlKeywords;
            boolean matched = false;
            // The first keyword contained in the URL decides; an empty list leaves matched false,
            // so the URL opens externally. With keywords ["apk"], a URL ending in game.apk goes to
            // handleMatchedUrl.
            if (!list.isEmpty()) {
                Iterator<String> it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (StringUtils.contains(url, it.next())) {
                        matched = true;
                        break;
                    }
                }
            }
            if (matched) {
                gameWebView.handleMatchedUrl(url);
            } else {
                gameWebView.openExternally(url);
            }
        } else {
            String message = "未明确识别为下载文件，但仍使用外部浏览器处理: " + url;
            // This branch logs through the logger directly, so it throws IllegalStateException if
            // AppLog was never initialized.
            if (!AppLog.initialized) {
                throw new IllegalStateException("Do you forget to initialize XLog?");
            }
            LogPrinter logger = AppLog.logger;
            // The message is printed only when the configured level is DEBUG or lower.
            if (Log.DEBUG >= logger.config.logLevel) {
                logger.log(Log.DEBUG, message == null ? "" : message);
            }
            List<String> list2 = gameWebView.urlKeywords;
            boolean matched2 = false;
            if (!list2.isEmpty()) {
                Iterator<String> it2 = list2.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    } else if (StringUtils.contains(url, it2.next())) {
                        matched2 = true;
                        break;
                    }
                }
            }
            if (matched2) {
                gameWebView.handleMatchedUrl(url);
            } else {
                gameWebView.openExternally(url);
            }
        }
    }


    // Reads the file name from a Content-Disposition header value, quoted or not.
    private String extractFileName(String contentDisposition) {
        if (contentDisposition == null) {
            return null;
        }
        // Group 1 captures a quoted name, group 2 an unquoted one up to the next semicolon.
        Pattern pattern = Pattern.compile("filename\\s*=\\s*\"([^\"]*)\"|filename\\s*=\\s*([^;]*)");
        Matcher matcher = pattern.matcher(contentDisposition);
        // Only the first match, searched from index 0, is used.
        RegexMatch match = Matchers.find(matcher, 0, contentDisposition);

        String result = null;
        if (match != null) {
            List<String> groups = match.groupValues();
            String quoted = ListUtils.getOrNull(1, groups);
            // An empty quoted name, as in filename="", is not accepted and falls through to the
            // group 2 lookup.
            if (quoted != null && quoted.length() > 0) {
                result = quoted;
            }
            if (result != null) {
                return result;
            }
            String unquoted = ListUtils.getOrNull(2, groups);
            if (unquoted != null) {
                // For "attachment; filename=report.pdf ; x=1", group 2 is "report.pdf ", which is
                // trimmed to "report.pdf".
                return StringUtils.trim(unquoted).toString();
            }
        }
        return null;
    }

    public WebDownloadListener(GameWebView gameWebView) {
        this.webView = gameWebView;
    }
}
