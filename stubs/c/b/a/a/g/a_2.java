/*
 * Stand-in for the PDF viewer library's "file not found" error, under the shrunk name the app
 * uses (see PDFView).
 */
package c.b.a.a.g;

public class a_2 extends RuntimeException {

    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
