package app.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebViewFactory;
import android.webkit.WebViewFactoryProvider;

import belvavia.app.MainActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FileUploadTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
    private final List<Uri[]> first = new ArrayList<>();
    private final List<Uri[]> second = new ArrayList<>();

    /**
     * Host stand-in: Robolectric has no WebView engine, whose statics parse a chooser's result for
     * FileChooserParams.parseResult. This one gives the picked URIs of an OK result, else null.
     */
    @Before
    public void installWebViewEngineStatics() throws Exception {
        ClassLoader loader = getClass().getClassLoader();
        Object statics = Proxy.newProxyInstance(loader, new Class<?>[] {WebViewFactoryProvider.Statics.class},
                (proxy, method, args) -> {
                    Intent data = (Intent) args[1];
                    if ((int) args[0] != Activity.RESULT_OK || data == null) {
                        return null;
                    }
                    ClipData clip = data.getClipData();
                    Uri[] uris = new Uri[clip == null ? 1 : clip.getItemCount()];
                    for (int i = 0; i < uris.length; i++) {
                        uris[i] = clip == null ? data.getData() : clip.getItemAt(i).getUri();
                    }
                    return uris;
                });
        Field provider = WebViewFactory.class.getDeclaredField("sProviderInstance");
        provider.setAccessible(true);
        provider.set(null, Proxy.newProxyInstance(loader, new Class<?>[] {WebViewFactoryProvider.class},
                (proxy, method, args) -> statics));
    }

    private Intent requestFile(List<Uri[]> answers) {
        assertTrue(chrome.onShowFileChooser(activity.webView, answers::add, null));
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void pickedFilesReachThePageOnce() {
        Intent chooser = requestFile(first);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        assertEquals("*/*", chooser.getType());
        assertTrue(chooser.hasCategory(Intent.CATEGORY_OPENABLE));

        Uri a = Uri.parse("content://files/a.pdf");
        Uri b = Uri.parse("content://files/b.png");
        Intent picked = new Intent();
        picked.setClipData(new ClipData("files", new String[] {"*/*"}, new ClipData.Item(a)));
        picked.getClipData().addItem(new ClipData.Item(b));
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(chooser, Activity.RESULT_OK, picked);
        shadow.receiveResult(chooser, Activity.RESULT_OK, picked);
        assertEquals(1, first.size());
        assertArrayEquals(new Uri[] {a, b}, first.get(0));
        assertNull(activity.filePathCallback);
    }

    @Test
    public void cancelAndPendingRequestAnswerNull() {
        requestFile(first);
        Intent chooser = requestFile(second);
        assertEquals(1, first.size());
        assertNull(first.get(0));

        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(1, second.size());
        assertNull(second.get(0));
    }

    @Test
    public void withoutPickerAppTheRequestIsDropped() {
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(chrome.onShowFileChooser(activity.webView, first::add, null));
        assertEquals("No file picker available", ShadowToast.getTextOfLatestToast());
        assertNull(activity.filePathCallback);
        assertTrue(first.isEmpty());
    }
}
