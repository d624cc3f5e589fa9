/*
 * Wraps an editor's temporary-file stream so that write, flush and close never throw. Any
 * IOException is swallowed and recorded in the editor's hasErrors flag, which Editor.commit checks
 * to discard the edit.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class FaultHidingOutputStream extends FilterOutputStream {

    final Editor editor;

    FaultHidingOutputStream(Editor editor,OutputStream out)
    {
        super(out);
        this.editor = editor;
    }

    @Override public void close() {
        try {
            out.close();
        } catch (IOException e) {
            editor.hasErrors = true;
        }
    }

    @Override public void flush() {
        try {
            out.flush();
        } catch (IOException e) {
            editor.hasErrors = true;
        }
    }

    @Override public void write(int oneByte) {
        try {
            out.write(oneByte);
        } catch (IOException e) {
            editor.hasErrors = true;
        }
    }

    /**
     * The array form is overridden so the whole range reaches the underlying stream in one call,
     * instead of FilterOutputStream's byte-by-byte default.
     */
    @Override public void write(byte[] buffer, int offset, int length) {
        try {
            out.write(buffer, offset, length);
        } catch (IOException e) {
            editor.hasErrors = true;
        }
    }
}
