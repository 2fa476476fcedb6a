// Stand-in for the document-recognition engine's native library (SWIG JNI bindings). No native
// library is served here, so the objects that the wrappers point at live in a Java handle table:
// each "pointer" is a handle to a Java object, and each function does to that object what the C++
// member it binds does (std::vector, std::map and the engine's small value types).
package biz.garretec.smartid.swig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

@SuppressWarnings({"unchecked", "unused"})
public final class jniSmartIdEngineJNI {

  private jniSmartIdEngineJNI() {
  }

  private static final Map<Long, Object> heap = new HashMap<>();
  private static final AtomicLong nextHandle = new AtomicLong(1);

  /** A point of the engine: x and y. */
  static final class PointData {
    double x;
    double y;
  }

  /** A rectangle of the engine: corner, width and height. */
  static final class RectangleData {
    int x;
    int y;
    int width;
    int height;
  }

  /** A quadrangle: four corners, each an (x, y) pair. */
  static final class QuadrangleData {
    final double[] corners = new double[8];
  }

  static final class IntegratedFieldStateData {
    boolean terminal;
    int samplesPushed;
  }

  static final class SegmentationResultData {
    long rawFieldQuadrangles;
    long rawFieldTemplateQuadrangles;
    boolean accepted;
  }

  static final class SessionStateData {
    long integratedFieldStates = newObject(new LinkedHashMap<String, Long>());
    int snapshotsProcessed;
  }

  static final class ProcessingFeedbackData {
    long quadrangles;
  }

  /** A value of the engine whose fields no wrapper here reads (match result, OCR char, ...). */
  static final class OpaqueData {
  }

  static synchronized long newObject(Object value) {
    long handle = nextHandle.getAndIncrement();
    heap.put(handle, value);
    return handle;
  }

  // A freed handle, or one never made (0 included, since handles start at 1), throws
  // NullPointerException here, whereas in C++ using a freed object is undefined behavior rather
  // than a Java exception.
  static synchronized <T> T object(long handle) {
    Object value = heap.get(handle);
    if (value == null) {
      throw new NullPointerException("Attempt to dereference null or freed native object " + handle);
    }
    return (T) value;
  }

  // Drops only this one handle: the handles that a freed vector or map holds for its elements stay
  // in the table and can still be read, whereas deleting a C++ container destroys its elements
  // with it.
  static synchronized void free(long handle) {
    heap.remove(handle);
  }

  /** A copy of the object behind [handle], as the C++ copy constructor makes it. */
  static long copy(long handle) {
    Object value = object(handle);
    if (value instanceof PointData) {
      PointData from = (PointData) value;
      PointData to = new PointData();
      to.x = from.x;
      to.y = from.y;
      return newObject(to);
    } else if (value instanceof RectangleData) {
      RectangleData from = (RectangleData) value;
      RectangleData to = new RectangleData();
      to.x = from.x;
      to.y = from.y;
      to.width = from.width;
      to.height = from.height;
      return newObject(to);
    } else if (value instanceof QuadrangleData) {
      QuadrangleData to = new QuadrangleData();
      System.arraycopy(((QuadrangleData) value).corners, 0, to.corners, 0, 8);
      return newObject(to);
    } else if (value instanceof IntegratedFieldStateData) {
      IntegratedFieldStateData from = (IntegratedFieldStateData) value;
      IntegratedFieldStateData to = new IntegratedFieldStateData();
      to.terminal = from.terminal;
      to.samplesPushed = from.samplesPushed;
      return newObject(to);
    } else if (value instanceof SegmentationResultData) {
      SegmentationResultData from = (SegmentationResultData) value;
      SegmentationResultData to = new SegmentationResultData();
      to.rawFieldQuadrangles = copy(from.rawFieldQuadrangles);
      to.rawFieldTemplateQuadrangles = copy(from.rawFieldTemplateQuadrangles);
      to.accepted = from.accepted;
      return newObject(to);
    } else if (value instanceof ArrayList) {
      ArrayList<Object> to = new ArrayList<>();
      for (Object element : (ArrayList<Object>) value) {
        to.add(element instanceof Long ? (Object) copy((Long) element) : element);
      }
      return newObject(to);
    } else if (value instanceof LinkedHashMap) {
      LinkedHashMap<String, Object> to = new LinkedHashMap<>();
      for (Map.Entry<String, Object> entry : ((LinkedHashMap<String, Object>) value).entrySet()) {
        Object element = entry.getValue();
        to.put(entry.getKey(), element instanceof Long ? (Object) copy((Long) element) : element);
      }
      return newObject(to);
    }
    // Any type without a branch above, session state and processing feedback among them, comes
    // back as a new empty OpaqueData, so its fields are lost. A C++ copy keeps them, such as the
    // one std::vector push_back or std::map assignment makes, and the add, set and map set
    // functions here go through this method.
    return newObject(new OpaqueData());
  }

  private static void checkIndex(List<?> list, int index) {
    if (index < 0 || index >= list.size()) {
      throw new IndexOutOfBoundsException("vector index out of range");
    }
  }

  private static <V> V lookup(Map<String, V> map, String key) {
    if (!map.containsKey(key)) {
      throw new IndexOutOfBoundsException("key not found");
    }
    return map.get(key);
  }
  // std::vector behind MatchResultVector
  public static long new_MatchResultVector__SWIG_0() {
    return newObject(new ArrayList<Object>());
  }
  public static long new_MatchResultVector__SWIG_1(long count) {
    ArrayList<Object> list = new ArrayList<>();
    for (long i = 0; i < count; i++) list.add(newObject(new OpaqueData()));
    return newObject(list);
  }
  public static void MatchResultVector_add(long self, Object owner, long value, Object element) {
    List<Object> list = object(self);
    list.add(copy(value));
  }
  public static long MatchResultVector_get(long self, Object owner, int index) {
    List<Object> list = object(self);
    checkIndex(list, index);
    return (Long) list.get(index);
  }
  public static void MatchResultVector_set(long self, Object owner, int index, long value, Object element) {
    List<Object> list = object(self);
    checkIndex(list, index);
    list.set(index, copy(value));
  }
  public static long MatchResultVector_size(long self, Object owner) {
    return ((List<Object>) object(self)).size();
  }
  // Gives the size, so an earlier reserve never shows here, and each _capacity below does the
  // same. std::vector::capacity is at least the size and at least what reserve asked for.
  public static long MatchResultVector_capacity(long self, Object owner) {
    return ((List<Object>) object(self)).size();
  }
  public static void MatchResultVector_reserve(long self, Object owner, long capacity) {
    ((ArrayList<Object>) object(self)).ensureCapacity((int) capacity);
  }
  public static boolean MatchResultVector_isEmpty(long self, Object owner) {
    return ((List<Object>) object(self)).isEmpty();
  }
  public static void MatchResultVector_clear(long self, Object owner) {
    ((List<Object>) object(self)).clear();
  }
  public static void delete_MatchResultVector(long self) {
    free(self);
  }

  // std::vector behind OcrCharVariantVector
  public static long new_OcrCharVariantVector__SWIG_0() {
    return newObject(new ArrayList<Object>());
  }
  public static long new_OcrCharVariantVector__SWIG_1(long count) {
    ArrayList<Object> list = new ArrayList<>();
    for (long i = 0; i < count; i++) list.add(newObject(new OpaqueData()));
    return newObject(list);
  }
  public static void OcrCharVariantVector_add(long self, Object owner, long value, Object element) {
    List<Object> list = object(self);
    list.add(copy(value));
  }
  public static long OcrCharVariantVector_get(long self, Object owner, int index) {
    List<Object> list = object(self);
    checkIndex(list, index);
    return (Long) list.get(index);
  }
  public static void OcrCharVariantVector_set(long self, Object owner, int index, long value, Object element) {
    List<Object> list = object(self);
    checkIndex(list, index);
    list.set(index, copy(value));
  }
  public static long OcrCharVariantVector_size(long self, Object owner) {
    return ((List<Object>) object(self)).size();
  }
  public static long OcrCharVariantVector_capacity(long self, Object owner) {
    return ((List<Object>) object(self)).size();
  }
  public static void OcrCharVariantVector_reserve(long self, Object owner, long capacity) {
    ((ArrayList<Object>) object(self)).ensureCapacity((int) capacity);
  }
  public static boolean OcrCharVariantVector_isEmpty(long self, Object owner) {
    return ((List<Object>) object(self)).isEmpty();
  }
  public static void OcrCharVariantVector_clear(long self, Object owner) {
    ((List<Object>) object(self)).clear();
  }
  public static void delete_OcrCharVariantVector(long self) {
    free(self);
  }

  // std::vector behind OcrCharVector
  public static long new_OcrCharVector__SWIG_0() {
    return newObject(new ArrayList<Object>());
  }
  public static long new_OcrCharVector__SWIG_1(long count) {
    ArrayList<Object> list = new ArrayList<>();
    for (long i = 0; i < count; i++) list.add(newObject(new OpaqueData()));
    return newObject(list);
  }
  public static void OcrCharVector_add(long self, Object owner, long value, Object element) {
    List<Object> list = object(self);
    list.add(copy(value));
  }
  public static long OcrCharVector_get(long self, Object owner, int index) {
    List<Object> list = object(self);
    checkIndex(list, index);
    return (Long) list.get(index);
  }
  public static void OcrCharVector_set(long self, Object owner, int index, long value, Object element) {
    List<Object> list = object(self);
    checkIndex(list, index);
    list.set(index, copy(value));
  }
  public static long OcrCharVector_size(long self, Object owner) {
    return ((List<Object>) object(self)).size();
  }
  public static long OcrCharVector_capacity(long self, Object owner) {
    return ((List<Object>) object(self)).size();
  }
  public static void OcrCharVector_reserve(long self, Object owner, long capacity) {
    ((ArrayList<Object>) object(self)).ensureCapacity((int) capacity);
  }
  public static boolean OcrCharVector_isEmpty(long self, Object owner) {
    return ((List<Object>) object(self)).isEmpty();
  }
  public static void OcrCharVector_clear(long self, Object owner) {
    ((List<Object>) object(self)).clear();
  }
  public static void delete_OcrCharVector(long self) {
    free(self);
  }

  // std::vector behind PointVector
  public static long new_PointVector__SWIG_0() {
    return newObject(new ArrayList<Object>());
  }
  public static long new_PointVector__SWIG_1(long count) {
    ArrayList<Object> list = new ArrayList<>();
    for (long i = 0; i < count; i++) list.add(newObject(new PointData()));
    return newObject(list);
  }
  public static void PointVector_add(long self, Object owner, long value, Object element) {
    List<Object> list = object(self);
    list.add(copy(value));
  }
  public static long PointVector_get(long self, Object owner, int index) {
    List<Object> list = object(self);
    checkIndex(list, index);
    return (Long) list.get(index);
  }
  public static void PointVector_set(long self, Object owner, int index, long value, Object element) {
    List<Object> list = object(self);
    checkIndex(list, index);
    list.set(index, copy(value));
  }
  public static long PointVector_size(long self, Object owner) {
    return ((List<Object>) object(self)).size();
  }
  public static long PointVector_capacity(long self, Object owner) {
    return ((List<Object>) object(self)).size();
  }
  public static void PointVector_reserve(long self, Object owner, long capacity) {
    ((ArrayList<Object>) object(self)).ensureCapacity((int) capacity);
  }
  public static boolean PointVector_isEmpty(long self, Object owner) {
    return ((List<Object>) object(self)).isEmpty();
  }
  public static void PointVector_clear(long self, Object owner) {
    ((List<Object>) object(self)).clear();
  }
  public static void delete_PointVector(long self) {
    free(self);
  }

  // std::vector behind SegmentationResultVector
  public static long new_SegmentationResultVector__SWIG_0() {
    return newObject(new ArrayList<Object>());
  }
  public static long new_SegmentationResultVector__SWIG_1(long count) {
    ArrayList<Object> list = new ArrayList<>();
    for (long i = 0; i < count; i++) list.add(newObject(segmentationResult()));
    return newObject(list);
  }
  public static void SegmentationResultVector_add(long self, Object owner, long value, Object element) {
    List<Object> list = object(self);
    list.add(copy(value));
  }
  public static long SegmentationResultVector_get(long self, Object owner, int index) {
    List<Object> list = object(self);
    checkIndex(list, index);
    return (Long) list.get(index);
  }
  public static void SegmentationResultVector_set(long self, Object owner, int index, long value, Object element) {
    List<Object> list = object(self);
    checkIndex(list, index);
    list.set(index, copy(value));
  }
  public static long SegmentationResultVector_size(long self, Object owner) {
    return ((List<Object>) object(self)).size();
  }
  public static long SegmentationResultVector_capacity(long self, Object owner) {
    return ((List<Object>) object(self)).size();
  }
  public static void SegmentationResultVector_reserve(long self, Object owner, long capacity) {
    ((ArrayList<Object>) object(self)).ensureCapacity((int) capacity);
  }
  public static boolean SegmentationResultVector_isEmpty(long self, Object owner) {
    return ((List<Object>) object(self)).isEmpty();
  }
  public static void SegmentationResultVector_clear(long self, Object owner) {
    ((List<Object>) object(self)).clear();
  }
  public static void delete_SegmentationResultVector(long self) {
    free(self);
  }

  // std::vector behind StringVector2d
  public static long new_StringVector2d__SWIG_0() {
    return newObject(new ArrayList<Object>());
  }
  public static long new_StringVector2d__SWIG_1(long count) {
    ArrayList<Object> list = new ArrayList<>();
    for (long i = 0; i < count; i++) list.add(newObject(new ArrayList<Object>()));
    return newObject(list);
  }
  public static void StringVector2d_add(long self, Object owner, long value, Object element) {
    List<Object> list = object(self);
    list.add(copy(value));
  }
  public static long StringVector2d_get(long self, Object owner, int index) {
    List<Object> list = object(self);
    checkIndex(list, index);
    return (Long) list.get(index);
  }
  public static void StringVector2d_set(long self, Object owner, int index, long value, Object element) {
    List<Object> list = object(self);
    checkIndex(list, index);
    list.set(index, copy(value));
  }
  public static long StringVector2d_size(long self, Object owner) {
    return ((List<Object>) object(self)).size();
  }
  public static long StringVector2d_capacity(long self, Object owner) {
    return ((List<Object>) object(self)).size();
  }
  public static void StringVector2d_reserve(long self, Object owner, long capacity) {
    ((ArrayList<Object>) object(self)).ensureCapacity((int) capacity);
  }
  public static boolean StringVector2d_isEmpty(long self, Object owner) {
    return ((List<Object>) object(self)).isEmpty();
  }
  public static void StringVector2d_clear(long self, Object owner) {
    ((List<Object>) object(self)).clear();
  }
  public static void delete_StringVector2d(long self) {
    free(self);
  }

  // std::vector behind StringVector
  public static long new_StringVector__SWIG_0() {
    return newObject(new ArrayList<Object>());
  }
  public static long new_StringVector__SWIG_1(long count) {
    ArrayList<Object> list = new ArrayList<>();
    for (long i = 0; i < count; i++) list.add("");
    return newObject(list);
  }
  public static void StringVector_add(long self, Object owner, String value) {
    List<Object> list = object(self);
    list.add(value);
  }
  public static String StringVector_get(long self, Object owner, int index) {
    List<Object> list = object(self);
    checkIndex(list, index);
    return (String) list.get(index);
  }
  public static void StringVector_set(long self, Object owner, int index, String value) {
    List<Object> list = object(self);
    checkIndex(list, index);
    list.set(index, value);
  }
  public static long StringVector_size(long self, Object owner) {
    return ((List<Object>) object(self)).size();
  }
  public static long StringVector_capacity(long self, Object owner) {
    return ((List<Object>) object(self)).size();
  }
  public static void StringVector_reserve(long self, Object owner, long capacity) {
    ((ArrayList<Object>) object(self)).ensureCapacity((int) capacity);
  }
  public static boolean StringVector_isEmpty(long self, Object owner) {
    return ((List<Object>) object(self)).isEmpty();
  }
  public static void StringVector_clear(long self, Object owner) {
    ((List<Object>) object(self)).clear();
  }
  public static void delete_StringVector(long self) {
    free(self);
  }

  // std::vector behind Utf16CharVector
  public static long new_Utf16CharVector__SWIG_0() {
    return newObject(new ArrayList<Object>());
  }
  public static long new_Utf16CharVector__SWIG_1(long count) {
    ArrayList<Object> list = new ArrayList<>();
    for (long i = 0; i < count; i++) list.add(0);
    return newObject(list);
  }
  public static void Utf16CharVector_add(long self, Object owner, int value) {
    List<Object> list = object(self);
    list.add(value);
  }
  public static int Utf16CharVector_get(long self, Object owner, int index) {
    List<Object> list = object(self);
    checkIndex(list, index);
    return (Integer) list.get(index);
  }
  public static void Utf16CharVector_set(long self, Object owner, int index, int value) {
    List<Object> list = object(self);
    checkIndex(list, index);
    list.set(index, value);
  }
  public static long Utf16CharVector_size(long self, Object owner) {
    return ((List<Object>) object(self)).size();
  }
  public static long Utf16CharVector_capacity(long self, Object owner) {
    return ((List<Object>) object(self)).size();
  }
  public static void Utf16CharVector_reserve(long self, Object owner, long capacity) {
    ((ArrayList<Object>) object(self)).ensureCapacity((int) capacity);
  }
  public static boolean Utf16CharVector_isEmpty(long self, Object owner) {
    return ((List<Object>) object(self)).isEmpty();
  }
  public static void Utf16CharVector_clear(long self, Object owner) {
    ((List<Object>) object(self)).clear();
  }
  public static void delete_Utf16CharVector(long self) {
    free(self);
  }

  // std::map<std::string, ...> behind StringCollection
  public static long new_StringCollection__SWIG_0() {
    return newObject(new LinkedHashMap<String, Object>());
  }
  public static long new_StringCollection__SWIG_1(long other, Object owner) {
    return copy(other);
  }
  public static String StringCollection_get(long self, Object owner, String key) {
    return (String) lookup((Map<String, Object>) object(self), key);
  }
  public static void StringCollection_set(long self, Object owner, String key, String value) {
    ((Map<String, Object>) object(self)).put(key, value);
  }
  public static void StringCollection_del(long self, Object owner, String key) {
    Map<String, Object> map = object(self);
    lookup(map, key);
    map.remove(key);
  }
  public static boolean StringCollection_has_key(long self, Object owner, String key) {
    return ((Map<String, Object>) object(self)).containsKey(key);
  }
  public static long StringCollection_size(long self, Object owner) {
    return ((Map<String, Object>) object(self)).size();
  }
  public static boolean StringCollection_empty(long self, Object owner) {
    return ((Map<String, Object>) object(self)).isEmpty();
  }
  public static void StringCollection_clear(long self, Object owner) {
    ((Map<String, Object>) object(self)).clear();
  }
  public static void delete_StringCollection(long self) {
    free(self);
  }

  // std::map<std::string, ...> behind StringFieldCollection
  public static long new_StringFieldCollection__SWIG_0() {
    return newObject(new LinkedHashMap<String, Object>());
  }
  public static long new_StringFieldCollection__SWIG_1(long other, Object owner) {
    return copy(other);
  }
  public static long StringFieldCollection_get(long self, Object owner, String key) {
    return (Long) lookup((Map<String, Object>) object(self), key);
  }
  public static void StringFieldCollection_set(long self, Object owner, String key, long value, Object element) {
    ((Map<String, Object>) object(self)).put(key, copy(value));
  }
  public static void StringFieldCollection_del(long self, Object owner, String key) {
    Map<String, Object> map = object(self);
    lookup(map, key);
    map.remove(key);
  }
  public static boolean StringFieldCollection_has_key(long self, Object owner, String key) {
    return ((Map<String, Object>) object(self)).containsKey(key);
  }
  public static long StringFieldCollection_size(long self, Object owner) {
    return ((Map<String, Object>) object(self)).size();
  }
  public static boolean StringFieldCollection_empty(long self, Object owner) {
    return ((Map<String, Object>) object(self)).isEmpty();
  }
  public static void StringFieldCollection_clear(long self, Object owner) {
    ((Map<String, Object>) object(self)).clear();
  }
  public static void delete_StringFieldCollection(long self) {
    free(self);
  }

  // std::map<std::string, ...> behind StringVectorCollection
  public static long new_StringVectorCollection__SWIG_0() {
    return newObject(new LinkedHashMap<String, Object>());
  }
  public static long new_StringVectorCollection__SWIG_1(long other, Object owner) {
    return copy(other);
  }
  public static long StringVectorCollection_get(long self, Object owner, String key) {
    return (Long) lookup((Map<String, Object>) object(self), key);
  }
  public static void StringVectorCollection_set(long self, Object owner, String key, long value, Object element) {
    ((Map<String, Object>) object(self)).put(key, copy(value));
  }
  public static void StringVectorCollection_del(long self, Object owner, String key) {
    Map<String, Object> map = object(self);
    lookup(map, key);
    map.remove(key);
  }
  public static boolean StringVectorCollection_has_key(long self, Object owner, String key) {
    return ((Map<String, Object>) object(self)).containsKey(key);
  }
  public static long StringVectorCollection_size(long self, Object owner) {
    return ((Map<String, Object>) object(self)).size();
  }
  public static boolean StringVectorCollection_empty(long self, Object owner) {
    return ((Map<String, Object>) object(self)).isEmpty();
  }
  public static void StringVectorCollection_clear(long self, Object owner) {
    ((Map<String, Object>) object(self)).clear();
  }
  public static void delete_StringVectorCollection(long self) {
    free(self);
  }

  // std::map<std::string, ...> behind IntegratedFieldStateCollection
  public static long new_IntegratedFieldStateCollection__SWIG_0() {
    return newObject(new LinkedHashMap<String, Object>());
  }
  public static long new_IntegratedFieldStateCollection__SWIG_1(long other, Object owner) {
    return copy(other);
  }
  public static long IntegratedFieldStateCollection_get(long self, Object owner, String key) {
    return (Long) lookup((Map<String, Object>) object(self), key);
  }
  public static void IntegratedFieldStateCollection_set(long self, Object owner, String key, long value, Object element) {
    ((Map<String, Object>) object(self)).put(key, copy(value));
  }
  public static void IntegratedFieldStateCollection_del(long self, Object owner, String key) {
    Map<String, Object> map = object(self);
    lookup(map, key);
    map.remove(key);
  }
  public static boolean IntegratedFieldStateCollection_has_key(long self, Object owner, String key) {
    return ((Map<String, Object>) object(self)).containsKey(key);
  }
  public static long IntegratedFieldStateCollection_size(long self, Object owner) {
    return ((Map<String, Object>) object(self)).size();
  }
  public static boolean IntegratedFieldStateCollection_empty(long self, Object owner) {
    return ((Map<String, Object>) object(self)).isEmpty();
  }
  public static void IntegratedFieldStateCollection_clear(long self, Object owner) {
    ((Map<String, Object>) object(self)).clear();
  }
  public static void delete_IntegratedFieldStateCollection(long self) {
    free(self);
  }

  // Point
  public static long new_Point__SWIG_0() {
    return newObject(new PointData());
  }
  public static long new_Point__SWIG_1(double x, double y) {
    PointData point = new PointData();
    point.x = x;
    point.y = y;
    return newObject(point);
  }
  public static long new_Point__SWIG_2(long other, Object owner) {
    return copy(other);
  }
  public static double Point_x_get(long self, Object owner) {
    return ((PointData) object(self)).x;
  }
  public static void Point_x_set(long self, Object owner, double value) {
    ((PointData) object(self)).x = value;
  }
  public static double Point_y_get(long self, Object owner) {
    return ((PointData) object(self)).y;
  }
  public static void Point_y_set(long self, Object owner, double value) {
    ((PointData) object(self)).y = value;
  }
  public static void delete_Point(long self) {
    free(self);
  }

  // Rectangle
  public static long new_Rectangle__SWIG_0() {
    return newObject(new RectangleData());
  }
  public static long new_Rectangle__SWIG_1(int x, int y, int width, int height) {
    RectangleData rectangle = new RectangleData();
    rectangle.x = x;
    rectangle.y = y;
    rectangle.width = width;
    rectangle.height = height;
    return newObject(rectangle);
  }
  public static int Rectangle_x_get(long self, Object owner) {
    return ((RectangleData) object(self)).x;
  }
  public static void Rectangle_x_set(long self, Object owner, int value) {
    ((RectangleData) object(self)).x = value;
  }
  public static int Rectangle_y_get(long self, Object owner) {
    return ((RectangleData) object(self)).y;
  }
  public static void Rectangle_y_set(long self, Object owner, int value) {
    ((RectangleData) object(self)).y = value;
  }
  public static int Rectangle_width_get(long self, Object owner) {
    return ((RectangleData) object(self)).width;
  }
  public static void Rectangle_width_set(long self, Object owner, int value) {
    ((RectangleData) object(self)).width = value;
  }
  public static int Rectangle_height_get(long self, Object owner) {
    return ((RectangleData) object(self)).height;
  }
  public static void Rectangle_height_set(long self, Object owner, int value) {
    ((RectangleData) object(self)).height = value;
  }
  public static void delete_Rectangle(long self) {
    free(self);
  }

  // IntegratedFieldState
  public static long new_IntegratedFieldState__SWIG_0(boolean terminal, int samplesPushed) {
    IntegratedFieldStateData state = new IntegratedFieldStateData();
    state.terminal = terminal;
    state.samplesPushed = samplesPushed;
    return newObject(state);
  }
  public static long new_IntegratedFieldState__SWIG_1(boolean terminal) {
    return new_IntegratedFieldState__SWIG_0(terminal, 0);
  }
  public static long new_IntegratedFieldState__SWIG_2() {
    return new_IntegratedFieldState__SWIG_0(false, 0);
  }
  public static boolean IntegratedFieldState_IsTerminal(long self, Object owner) {
    return ((IntegratedFieldStateData) object(self)).terminal;
  }
  public static void IntegratedFieldState_SetIsTerminal(long self, Object owner, boolean terminal) {
    ((IntegratedFieldStateData) object(self)).terminal = terminal;
  }
  public static int IntegratedFieldState_SamplesPushed(long self, Object owner) {
    return ((IntegratedFieldStateData) object(self)).samplesPushed;
  }
  public static void IntegratedFieldState_SetSamplesPushed(long self, Object owner, int count) {
    ((IntegratedFieldStateData) object(self)).samplesPushed = count;
  }
  public static void delete_IntegratedFieldState(long self) {
    free(self);
  }

  // SegmentationResult: raw field quadrangles and their template quadrangles, by field name
  private static SegmentationResultData segmentationResult() {
    SegmentationResultData result = new SegmentationResultData();
    result.rawFieldQuadrangles = newObject(new LinkedHashMap<String, Object>());
    result.rawFieldTemplateQuadrangles = newObject(new LinkedHashMap<String, Object>());
    return result;
  }
  public static long new_SegmentationResult__SWIG_0() {
    return newObject(segmentationResult());
  }
  public static long new_SegmentationResult__SWIG_1(long rawFieldQuadrangles, Object owner1,
      long rawFieldTemplateQuadrangles, Object owner2, boolean accepted) {
    SegmentationResultData result = new SegmentationResultData();
    result.rawFieldQuadrangles = copy(rawFieldQuadrangles);
    result.rawFieldTemplateQuadrangles = copy(rawFieldTemplateQuadrangles);
    result.accepted = accepted;
    return newObject(result);
  }
  public static long new_SegmentationResult__SWIG_2(long rawFieldQuadrangles, Object owner1,
      long rawFieldTemplateQuadrangles, Object owner2) {
    return new_SegmentationResult__SWIG_1(rawFieldQuadrangles, owner1, rawFieldTemplateQuadrangles, owner2, true);
  }
  public static long new_SegmentationResult__SWIG_3(long other, Object owner) {
    return copy(other);
  }
  public static boolean SegmentationResult_GetAccepted(long self, Object owner) {
    return ((SegmentationResultData) object(self)).accepted;
  }
  public static long SegmentationResult_GetRawFieldQuadrangles(long self, Object owner) {
    return ((SegmentationResultData) object(self)).rawFieldQuadrangles;
  }
  public static long SegmentationResult_GetRawFieldTemplateQuadrangles(long self, Object owner) {
    return ((SegmentationResultData) object(self)).rawFieldTemplateQuadrangles;
  }
  public static boolean SegmentationResult_HasRawFieldQuadrangle(long self, Object owner, String name) {
    SegmentationResultData result = object(self);
    return ((Map<String, Object>) object(result.rawFieldQuadrangles)).containsKey(name);
  }
  public static long SegmentationResult_GetRawFieldsNames(long self, Object owner) {
    SegmentationResultData result = object(self);
    return newObject(new ArrayList<Object>(((Map<String, Object>) object(result.rawFieldQuadrangles)).keySet()));
  }
  public static long SegmentationResult_GetRawFieldQuadrangle(long self, Object owner, String name) {
    SegmentationResultData result = object(self);
    return (Long) lookup((Map<String, Object>) object(result.rawFieldQuadrangles), name);
  }
  public static long SegmentationResult_GetRawFieldTemplateQuadrangle(long self, Object owner, String name) {
    SegmentationResultData result = object(self);
    return (Long) lookup((Map<String, Object>) object(result.rawFieldTemplateQuadrangles), name);
  }
  public static void delete_SegmentationResult(long self) {
    free(self);
  }

  // SessionState: the state of each integrated field and the count of processed snapshots
  public static long SessionState_GetIntegratedFieldStateNames(long self, Object owner) {
    SessionStateData state = object(self);
    return newObject(new ArrayList<Object>(((Map<String, Object>) object(state.integratedFieldStates)).keySet()));
  }
  public static int SessionState_GetSnapshotsProcessed(long self, Object owner) {
    return ((SessionStateData) object(self)).snapshotsProcessed;
  }
  public static boolean SessionState_HasIntegratedFieldState(long self, Object owner, String name) {
    SessionStateData state = object(self);
    return ((Map<String, Object>) object(state.integratedFieldStates)).containsKey(name);
  }
  public static long SessionState_GetStringFieldState(long self, Object owner, String name) {
    SessionStateData state = object(self);
    return (Long) lookup((Map<String, Object>) object(state.integratedFieldStates), name);
  }
  public static void SessionState_SetIntegratedFieldStates(long self, Object owner, long states, Object statesOwner) {
    SessionStateData state = object(self);
    // The map handle this replaces stays in the table, whereas C++ assignment destroys the old
    // map.
    state.integratedFieldStates = copy(states);
  }
  /** Ownership moves between Java and the engine; with no engine, Java keeps the object either way. */
  public static void SessionState_change_ownership(Object owner, long self, boolean takeOwnership) {
    object(self);
  }
  public static void delete_SessionState(long self) {
    free(self);
  }

  // ProcessingFeedback: the quadrangles found in one processed frame
  public static long new_ProcessingFeedback__SWIG_0() {
    ProcessingFeedbackData feedback = new ProcessingFeedbackData();
    feedback.quadrangles = newObject(new LinkedHashMap<String, Object>());
    return newObject(feedback);
  }
  public static long new_ProcessingFeedback__SWIG_1(long quadrangles, Object owner) {
    ProcessingFeedbackData feedback = new ProcessingFeedbackData();
    feedback.quadrangles = copy(quadrangles);
    return newObject(feedback);
  }
  public static long ProcessingFeedback_GetQuadrangles(long self, Object owner) {
    return ((ProcessingFeedbackData) object(self)).quadrangles;
  }
  public static void delete_ProcessingFeedback(long self) {
    free(self);
  }
}
