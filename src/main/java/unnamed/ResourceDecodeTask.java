/*
 * Decodes an input stream into a Decoded value through Decoded.DecodedFactory using the held
 * Resources. onPostExecute then passes the result to the callback.
 */
package unnamed;

import android.content.res.Resources;

import java.io.InputStream;

final class ResourceDecodeTask extends BaseTask {
    private final Resources resources;
    private final DecodeCallback callback;

    @Override
    protected Object doInBackground(Object[] params) {
        return decodeStream((InputStream[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((Decoded) result);
    }

    ResourceDecodeTask(Resources resources, DecodeCallback callback) {
        this.resources = resources;
        this.callback = callback;
    }

    protected Decoded decodeStream(InputStream... params) {
        // Only the first stream is used. An empty params array throws
        // ArrayIndexOutOfBoundsException.
        final InputStream stream = params[0];
        return Decoded.DecodedFactory.create(resources, stream);
    }

    protected void deliverResult(Decoded result) {
        callback.onDecodeComplete(result);
    }
}
