// Stand-in for the document-recognition engine itself (the native engine behind jniSmartIdEngineJNI, with its
// configuration bundle of document templates; neither is served here). Without templates there is nothing to
// match an image against, so a session recognizes no fields in any image: the app then uploads the document
// with no recognized fields, as it does when recognition fails.
package biz.garretec.smartid.swig;

import java.util.Collections;
import java.util.Map;

public final class RecognitionEngine {

  /** Reads the engine's configuration bundle from [bundlePath]. */
  public RecognitionEngine(String bundlePath) {
  }

  /**
   * The text fields (field name to value) that one session finds in an encoded image, for the documents that
   * [documentMask] names.
   */
  public Map<String, String> recognize(byte[] image, String documentMask) {
    if (image.length == 0) {
      throw new IllegalArgumentException("Empty image");
    }
    return Collections.emptyMap();
  }
}
