/*
 * Holds the outcome of fetching one video as an Apache Thrift struct with eight fields, every one
 * of them optional: a processing status, a video id, an embeddable flag, an image URL, nested
 * HTTP-response and page metadata, a path and a write-success flag. Each field has a getter, a
 * chained setter and presence tracking. Object fields count as present when they are non-null,
 * while the two booleans keep presence bits in one shared byte. read and write look up a scheme by
 * the protocol's scheme class, then delegate to a field-tagged standard encoding or to a compact
 * tuple encoding led by a presence bitset. Java serialization goes through the compact protocol,
 * and equals, hashCode and compareTo look only at fields that are present.
 */
package me.dwnld.thrift.content_fetch.fetched_content.java;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implementing TBase lets generic Thrift code read, write, copy and inspect this struct through
 * the _Fields constants. The natural ordering is the one defined by compareTo.
 */
public class FetchedYouTubeVideo implements TBase<FetchedYouTubeVideo, FetchedYouTubeVideo._Fields>, Serializable, Cloneable, Comparable<FetchedYouTubeVideo> {
  /**
   * The struct name is handed to writeStructBegin by the standard scheme before any field is
   * written.
   */
  private static final TStruct STRUCT_DESC = new TStruct("FetchedYouTubeVideo");

  /**
   * Each descriptor pairs a field's wire name, wire type and numeric id. processing_status carries
   * id 7 even though it is declared first, so the id, not the declaration order, identifies a
   * field on the wire.
   */
  private static final TField PROCESSING_STATUS_FIELD_DESC = new TField("processing_status", TType.I32, (short)7);
  private static final TField VIDEO_ID_FIELD_DESC = new TField("video_id", TType.STRING, (short)1);
  private static final TField EMBEDDABLE_FIELD_DESC = new TField("embeddable", TType.BOOL, (short)2);
  private static final TField IMAGE_URL_FIELD_DESC = new TField("image_url", TType.STRING, (short)3);
  private static final TField RESPONSE_METADATA_FIELD_DESC = new TField("response_metadata", TType.STRUCT, (short)4);
  private static final TField PAGE_METADATA_FIELD_DESC = new TField("page_metadata", TType.STRUCT, (short)5);
  private static final TField PATH_FIELD_DESC = new TField("path", TType.STRING, (short)6);
  private static final TField WRITE_SUCCEEDED_FIELD_DESC = new TField("write_succeeded", TType.BOOL, (short)8);

  /**
   * The key is the IScheme class a protocol reports from getScheme(); read and write use it to
   * pick an encoding. A protocol whose scheme class is neither key gets null from get, and the
   * chained getScheme() call then throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new FetchedYouTubeVideoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new FetchedYouTubeVideoTupleSchemeFactory());
  }

  
  /**
   * Presence of processing_status, video_id, image_url, the two metadata structs and path is
   * simply the field being non-null; they have no separate flag.
   */
  private YouTubeProcessingStatus processing_status; 
  private String video_id; 
  /**
   * A primitive boolean cannot be null, so presence for embeddable lives in bit 0 of
   * __isset_bitfield and presence for write_succeeded lives in bit 1.
   */
  private boolean embeddable; 
  private String image_url; 
  private HttpResponseMetadata response_metadata; 
  private PageMetadata page_metadata; 
  private String path; 
  private boolean write_succeeded; 

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * 
     * @see YouTubeProcessingStatus
     */
    PROCESSING_STATUS((short)7, "processing_status"),
    VIDEO_ID((short)1, "video_id"),
    EMBEDDABLE((short)2, "embeddable"),
    IMAGE_URL((short)3, "image_url"),
    RESPONSE_METADATA((short)4, "response_metadata"),
    PAGE_METADATA((short)5, "page_metadata"),
    PATH((short)6, "path"),
    WRITE_SUCCEEDED((short)8, "write_succeeded");

    /**
     * Filled once from every constant in the static block below. findByName returns null for a
     * name that no field uses.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire id to its constant, with ids 1 to 8 each naming one field. Any other id yields
      // null, which fieldForId passes on to its caller.
      switch(fieldId) {
        case 7: // PROCESSING_STATUS
          return PROCESSING_STATUS;
        case 1: // VIDEO_ID
          return VIDEO_ID;
        case 2: // EMBEDDABLE
          return EMBEDDABLE;
        case 3: // IMAGE_URL
          return IMAGE_URL;
        case 4: // RESPONSE_METADATA
          return RESPONSE_METADATA;
        case 5: // PAGE_METADATA
          return PAGE_METADATA;
        case 6: // PATH
          return PATH;
        case 8: // WRITE_SUCCEEDED
          return WRITE_SUCCEEDED;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // Wraps the null lookup so that an unknown id, for example 9, fails at once with the id in
      // the message.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    /**
     * The id and name are fixed per constant and match the TField descriptors declared above.
     */
    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    @Override
    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __EMBEDDABLE_ISSET_ID = 0;
  /**
   * These are bit positions within __isset_bitfield, not masks: position 1 corresponds to the
   * value 2 in the byte.
   */
  private static final int __WRITE_SUCCEEDED_ISSET_ID = 1;
  /**
   * With both booleans present the byte is 0b11, which is 3; with only write_succeeded present it
   * is 0b10, which is 2. The copy constructor copies this byte as a whole.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.PROCESSING_STATUS,_Fields.VIDEO_ID,_Fields.EMBEDDABLE,_Fields.IMAGE_URL,_Fields.RESPONSE_METADATA,_Fields.PAGE_METADATA,_Fields.PATH,_Fields.WRITE_SUCCEEDED};
  /**
   * Read-only per-field metadata that marks every field OPTIONAL and records its value type,
   * including the enum and nested struct classes.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PROCESSING_STATUS, new FieldMetaData("processing_status", TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(TType.ENUM, YouTubeProcessingStatus.class)));
    tmpMap.put(_Fields.VIDEO_ID, new FieldMetaData("video_id", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.EMBEDDABLE, new FieldMetaData("embeddable", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.IMAGE_URL, new FieldMetaData("image_url", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.RESPONSE_METADATA, new FieldMetaData("response_metadata", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, HttpResponseMetadata.class)));
    tmpMap.put(_Fields.PAGE_METADATA, new FieldMetaData("page_metadata", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, PageMetadata.class)));
    tmpMap.put(_Fields.PATH, new FieldMetaData("path", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.WRITE_SUCCEEDED, new FieldMetaData("write_succeeded", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map with Thrift's global struct metadata registry so that code holding only
    // the class can look up its fields.
    FieldMetaData.addStructMetaDataMap(FetchedYouTubeVideo.class, metaDataMap);
  }

  /**
   * processing_status starts as OK, so isSetProcessingStatus is already true for a new instance.
   * write_succeeded starts as true but its bit stays clear, so neither scheme writes it and equals
   * ignores it until setWriteSucceeded is called.
   */
  public FetchedYouTubeVideo() {
    this.processing_status = YouTubeProcessingStatus.OK;

    this.write_succeeded = true;

  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public FetchedYouTubeVideo(FetchedYouTubeVideo other) {
    // The whole presence byte is copied first, so both boolean flags carry over along with their
    // values below. Strings and the enum value are shared because they are immutable.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetProcessingStatus()) {
      this.processing_status = other.processing_status;
    }
    if (other.isSetVideoId()) {
      this.video_id = other.video_id;
    }
    // Booleans are copied whether or not they are present; the copied bitfield already decides
    // whether each one counts.
    this.embeddable = other.embeddable;
    if (other.isSetImageUrl()) {
      this.image_url = other.image_url;
    }
    if (other.isSetResponseMetadata()) {
      // Nested structs are rebuilt through their own copy constructors, so changing the copy's
      // metadata leaves the original's metadata untouched.
      this.response_metadata = new HttpResponseMetadata(other.response_metadata);
    }
    if (other.isSetPageMetadata()) {
      this.page_metadata = new PageMetadata(other.page_metadata);
    }
    if (other.isSetPath()) {
      this.path = other.path;
    }
    this.write_succeeded = other.write_succeeded;
  }

  @Override
  public FetchedYouTubeVideo deepCopy() {
    return new FetchedYouTubeVideo(this);
  }

  @Override
  public void clear() {
    // The reset puts processing_status back to OK, so it remains present, and nulls every other
    // object field.
    this.processing_status = YouTubeProcessingStatus.OK;

    this.video_id = null;
    // Only the embeddable bit is cleared here; the value beneath it is reset on the next line.
    setEmbeddableIsSet(false);
    this.embeddable = false;
    this.image_url = null;
    this.response_metadata = null;
    this.page_metadata = null;
    this.path = null;
    this.write_succeeded = true;

  }

  /**
   * 
   * @see YouTubeProcessingStatus
   */
  public YouTubeProcessingStatus getProcessingStatus() {
    return this.processing_status;
  }

  /**
   * 
   * @see YouTubeProcessingStatus
   */
  public FetchedYouTubeVideo setProcessingStatus(YouTubeProcessingStatus processing_status) {
    // Passing null here leaves the field absent, the same result as unsetProcessingStatus.
    this.processing_status = processing_status;
    return this;
  }

  public void unsetProcessingStatus() {
    this.processing_status = null;
  }

  /** Returns true if field processing_status is set (has been assigned a value) and false otherwise */
  public boolean isSetProcessingStatus() {
    return this.processing_status != null;
  }

  /**
   * For object fields, true does nothing because presence is the value itself; only false has an
   * effect, and it nulls the field.
   */
  public void setProcessingStatusIsSet(boolean value) {
    if (!value) {
      this.processing_status = null;
    }
  }

  public String getVideoId() {
    return this.video_id;
  }

  public FetchedYouTubeVideo setVideoId(String video_id) {
    this.video_id = video_id;
    return this;
  }

  public void unsetVideoId() {
    this.video_id = null;
  }

  /** Returns true if field video_id is set (has been assigned a value) and false otherwise */
  public boolean isSetVideoId() {
    return this.video_id != null;
  }

  public void setVideoIdIsSet(boolean value) {
    if (!value) {
      this.video_id = null;
    }
  }

  public boolean isEmbeddable() {
    return this.embeddable;
  }

  /**
   * Setting the bit along with the value is what makes embeddable count for serialization and
   * equality. Assigning the field directly would leave it ignored.
   */
  public FetchedYouTubeVideo setEmbeddable(boolean embeddable) {
    this.embeddable = embeddable;
    setEmbeddableIsSet(true);
    return this;
  }

  /**
   * Only the bit is cleared. isEmbeddable still returns the old value, but equals, hashCode,
   * toString and both schemes skip it.
   */
  public void unsetEmbeddable() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __EMBEDDABLE_ISSET_ID);
  }

  /** Returns true if field embeddable is set (has been assigned a value) and false otherwise */
  public boolean isSetEmbeddable() {
    return EncodingUtils.testBit(__isset_bitfield, __EMBEDDABLE_ISSET_ID);
  }

  public void setEmbeddableIsSet(boolean value) {
    // EncodingUtils.setBit sets the bit when value is true and clears it when value is false,
    // leaving the other bit alone.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EMBEDDABLE_ISSET_ID, value);
  }

  public String getImageUrl() {
    return this.image_url;
  }

  public FetchedYouTubeVideo setImageUrl(String image_url) {
    this.image_url = image_url;
    return this;
  }

  public void unsetImageUrl() {
    this.image_url = null;
  }

  /** Returns true if field image_url is set (has been assigned a value) and false otherwise */
  public boolean isSetImageUrl() {
    return this.image_url != null;
  }

  public void setImageUrlIsSet(boolean value) {
    if (!value) {
      this.image_url = null;
    }
  }

  public HttpResponseMetadata getResponseMetadata() {
    return this.response_metadata;
  }

  public FetchedYouTubeVideo setResponseMetadata(HttpResponseMetadata response_metadata) {
    this.response_metadata = response_metadata;
    return this;
  }

  public void unsetResponseMetadata() {
    this.response_metadata = null;
  }

  /** Returns true if field response_metadata is set (has been assigned a value) and false otherwise */
  public boolean isSetResponseMetadata() {
    return this.response_metadata != null;
  }

  public void setResponseMetadataIsSet(boolean value) {
    if (!value) {
      this.response_metadata = null;
    }
  }

  public PageMetadata getPageMetadata() {
    return this.page_metadata;
  }

  public FetchedYouTubeVideo setPageMetadata(PageMetadata page_metadata) {
    this.page_metadata = page_metadata;
    return this;
  }

  public void unsetPageMetadata() {
    this.page_metadata = null;
  }

  /** Returns true if field page_metadata is set (has been assigned a value) and false otherwise */
  public boolean isSetPageMetadata() {
    return this.page_metadata != null;
  }

  public void setPageMetadataIsSet(boolean value) {
    if (!value) {
      this.page_metadata = null;
    }
  }

  public String getPath() {
    return this.path;
  }

  public FetchedYouTubeVideo setPath(String path) {
    this.path = path;
    return this;
  }

  public void unsetPath() {
    this.path = null;
  }

  /** Returns true if field path is set (has been assigned a value) and false otherwise */
  public boolean isSetPath() {
    return this.path != null;
  }

  public void setPathIsSet(boolean value) {
    if (!value) {
      this.path = null;
    }
  }

  public boolean isWriteSucceeded() {
    return this.write_succeeded;
  }

  public FetchedYouTubeVideo setWriteSucceeded(boolean write_succeeded) {
    // Like setEmbeddable, the value and its presence bit change together, here at bit position 1.
    this.write_succeeded = write_succeeded;
    setWriteSucceededIsSet(true);
    return this;
  }

  public void unsetWriteSucceeded() {
    // Clears bit 1 and keeps the stored boolean, which is then ignored in the same way as an unset
    // embeddable.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __WRITE_SUCCEEDED_ISSET_ID);
  }

  /** Returns true if field write_succeeded is set (has been assigned a value) and false otherwise */
  public boolean isSetWriteSucceeded() {
    return EncodingUtils.testBit(__isset_bitfield, __WRITE_SUCCEEDED_ISSET_ID);
  }

  public void setWriteSucceededIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __WRITE_SUCCEEDED_ISSET_ID, value);
  }

  @Override
  public void setFieldValue(_Fields field, Object value) {
    // A null value unsets the field. Any other value is cast to the field's type, so a wrong type
    // throws ClassCastException, and a Boolean is unboxed into the primitive setter.
    switch (field) {
    case PROCESSING_STATUS:
      if (value == null) {
        unsetProcessingStatus();
      } else {
        setProcessingStatus((YouTubeProcessingStatus)value);
      }
      break;

    case VIDEO_ID:
      if (value == null) {
        unsetVideoId();
      } else {
        setVideoId((String)value);
      }
      break;

    case EMBEDDABLE:
      if (value == null) {
        unsetEmbeddable();
      } else {
        setEmbeddable((Boolean)value);
      }
      break;

    case IMAGE_URL:
      if (value == null) {
        unsetImageUrl();
      } else {
        setImageUrl((String)value);
      }
      break;

    case RESPONSE_METADATA:
      if (value == null) {
        unsetResponseMetadata();
      } else {
        setResponseMetadata((HttpResponseMetadata)value);
      }
      break;

    case PAGE_METADATA:
      if (value == null) {
        unsetPageMetadata();
      } else {
        setPageMetadata((PageMetadata)value);
      }
      break;

    case PATH:
      if (value == null) {
        unsetPath();
      } else {
        setPath((String)value);
      }
      break;

    case WRITE_SUCCEEDED:
      if (value == null) {
        unsetWriteSucceeded();
      } else {
        setWriteSucceeded((Boolean)value);
      }
      break;

    }
  }

  @Override
  public Object getFieldValue(_Fields field) {
    // Returns the stored value whether or not the field is present. For the booleans this means an
    // unset field still yields its stored value boxed, never null.
    switch (field) {
    case PROCESSING_STATUS:
      return getProcessingStatus();

    case VIDEO_ID:
      return getVideoId();

    case EMBEDDABLE:
      return Boolean.valueOf(isEmbeddable());

    case IMAGE_URL:
      return getImageUrl();

    case RESPONSE_METADATA:
      return getResponseMetadata();

    case PAGE_METADATA:
      return getPageMetadata();

    case PATH:
      return getPath();

    case WRITE_SUCCEEDED:
      return Boolean.valueOf(isWriteSucceeded());

    }
    // A null field makes the switch itself throw NullPointerException. This throw is reached only
    // for a constant that has no case.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue and setFieldValue, isSet rejects a null field with
    // IllegalArgumentException before switching.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case PROCESSING_STATUS:
      return isSetProcessingStatus();
    case VIDEO_ID:
      return isSetVideoId();
    case EMBEDDABLE:
      return isSetEmbeddable();
    case IMAGE_URL:
      return isSetImageUrl();
    case RESPONSE_METADATA:
      return isSetResponseMetadata();
    case PAGE_METADATA:
      return isSetPageMetadata();
    case PATH:
      return isSetPath();
    case WRITE_SUCCEEDED:
      return isSetWriteSucceeded();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Anything that is not a FetchedYouTubeVideo, including null, compares unequal.
    if (that instanceof FetchedYouTubeVideo)
      return this.equals((FetchedYouTubeVideo)that);
    return false;
  }

  public boolean equals(FetchedYouTubeVideo that) {
    if (that == null)
      return false;

    // For each field: if neither side has it present, the field is skipped; if only one side has
    // it, the result is false; if both have it, the values must match. Two instances whose
    // embeddable bits are both clear are therefore equal even when their stored embeddable values
    // differ.
    boolean this_present_processing_status = true && this.isSetProcessingStatus();
    boolean that_present_processing_status = true && that.isSetProcessingStatus();
    if (this_present_processing_status || that_present_processing_status) {
      if (!(this_present_processing_status && that_present_processing_status))
        return false;
      if (!this.processing_status.equals(that.processing_status))
        return false;
    }

    boolean this_present_video_id = true && this.isSetVideoId();
    boolean that_present_video_id = true && that.isSetVideoId();
    if (this_present_video_id || that_present_video_id) {
      if (!(this_present_video_id && that_present_video_id))
        return false;
      if (!this.video_id.equals(that.video_id))
        return false;
    }

    boolean this_present_embeddable = true && this.isSetEmbeddable();
    boolean that_present_embeddable = true && that.isSetEmbeddable();
    if (this_present_embeddable || that_present_embeddable) {
      if (!(this_present_embeddable && that_present_embeddable))
        return false;
      // Booleans are compared with != because they are primitives; the object fields above and
      // below use equals.
      if (this.embeddable != that.embeddable)
        return false;
    }

    boolean this_present_image_url = true && this.isSetImageUrl();
    boolean that_present_image_url = true && that.isSetImageUrl();
    if (this_present_image_url || that_present_image_url) {
      if (!(this_present_image_url && that_present_image_url))
        return false;
      if (!this.image_url.equals(that.image_url))
        return false;
    }

    boolean this_present_response_metadata = true && this.isSetResponseMetadata();
    boolean that_present_response_metadata = true && that.isSetResponseMetadata();
    if (this_present_response_metadata || that_present_response_metadata) {
      if (!(this_present_response_metadata && that_present_response_metadata))
        return false;
      // The nested metadata structs are compared with their own equals, so equality is structural
      // all the way down.
      if (!this.response_metadata.equals(that.response_metadata))
        return false;
    }

    boolean this_present_page_metadata = true && this.isSetPageMetadata();
    boolean that_present_page_metadata = true && that.isSetPageMetadata();
    if (this_present_page_metadata || that_present_page_metadata) {
      if (!(this_present_page_metadata && that_present_page_metadata))
        return false;
      if (!this.page_metadata.equals(that.page_metadata))
        return false;
    }

    boolean this_present_path = true && this.isSetPath();
    boolean that_present_path = true && that.isSetPath();
    if (this_present_path || that_present_path) {
      if (!(this_present_path && that_present_path))
        return false;
      if (!this.path.equals(that.path))
        return false;
    }

    boolean this_present_write_succeeded = true && this.isSetWriteSucceeded();
    boolean that_present_write_succeeded = true && that.isSetWriteSucceeded();
    if (this_present_write_succeeded || that_present_write_succeeded) {
      if (!(this_present_write_succeeded && that_present_write_succeeded))
        return false;
      if (this.write_succeeded != that.write_succeeded)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The list holds a presence flag for each field in declaration order, followed by that field's
    // value only when present. This matches equals, which ignores values that are not present.
    List<Object> list = new ArrayList<Object>();

    boolean present_processing_status = true && (isSetProcessingStatus());
    list.add(present_processing_status);
    if (present_processing_status)
      list.add(processing_status.getValue());

    boolean present_video_id = true && (isSetVideoId());
    list.add(present_video_id);
    if (present_video_id)
      list.add(video_id);

    boolean present_embeddable = true && (isSetEmbeddable());
    list.add(present_embeddable);
    if (present_embeddable)
      list.add(embeddable);

    boolean present_image_url = true && (isSetImageUrl());
    list.add(present_image_url);
    if (present_image_url)
      list.add(image_url);

    boolean present_response_metadata = true && (isSetResponseMetadata());
    list.add(present_response_metadata);
    if (present_response_metadata)
      list.add(response_metadata);

    boolean present_page_metadata = true && (isSetPageMetadata());
    list.add(present_page_metadata);
    if (present_page_metadata)
      list.add(page_metadata);

    boolean present_path = true && (isSetPath());
    list.add(present_path);
    if (present_path)
      list.add(path);

    boolean present_write_succeeded = true && (isSetWriteSucceeded());
    list.add(present_write_succeeded);
    if (present_write_succeeded)
      list.add(write_succeeded);

    // List.hashCode folds the elements in order as 31*h plus each element's hash. A default
    // instance therefore hashes the list [true, OK's value, false, false, false, false, false,
    // false, false].
    return list.hashCode();
  }

  @Override
  public int compareTo(FetchedYouTubeVideo other) {
    // Objects of different runtime classes are ordered by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean.compareTo puts false before true, so an instance missing a field sorts before one
    // that has it. Fields are compared in declaration order, starting with processing_status, and
    // the first difference decides the result.
    lastComparison = Boolean.valueOf(isSetProcessingStatus()).compareTo(other.isSetProcessingStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProcessingStatus()) {
      // Runs only when both sides have the field present, because the presence comparison just
      // above already returned if they differed.
      lastComparison = TBaseHelper.compareTo(this.processing_status, other.processing_status);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVideoId()).compareTo(other.isSetVideoId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVideoId()) {
      lastComparison = TBaseHelper.compareTo(this.video_id, other.video_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEmbeddable()).compareTo(other.isSetEmbeddable());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEmbeddable()) {
      // TBaseHelper's boolean overload puts false before true, so embeddable=false sorts before
      // embeddable=true.
      lastComparison = TBaseHelper.compareTo(this.embeddable, other.embeddable);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImageUrl()).compareTo(other.isSetImageUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImageUrl()) {
      lastComparison = TBaseHelper.compareTo(this.image_url, other.image_url);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetResponseMetadata()).compareTo(other.isSetResponseMetadata());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetResponseMetadata()) {
      // Nested structs compare with their own compareTo, which TBaseHelper calls through
      // Comparable.
      lastComparison = TBaseHelper.compareTo(this.response_metadata, other.response_metadata);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPageMetadata()).compareTo(other.isSetPageMetadata());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPageMetadata()) {
      lastComparison = TBaseHelper.compareTo(this.page_metadata, other.page_metadata);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPath()).compareTo(other.isSetPath());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPath()) {
      lastComparison = TBaseHelper.compareTo(this.path, other.path);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWriteSucceeded()).compareTo(other.isSetWriteSucceeded());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWriteSucceeded()) {
      lastComparison = TBaseHelper.compareTo(this.write_succeeded, other.write_succeeded);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every field has the same presence and the same value, in line with equals.
    return 0;
  }

  @Override
  public _Fields fieldForId(int fieldId) {
    // Used by generic Thrift code to turn a wire id into a field; an unknown id yields null.
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // A field-tagged protocol such as TBinaryProtocol or TCompactProtocol reports StandardScheme,
    // while TTupleProtocol reports TupleScheme. Both encodings fill this same instance in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    // The bytes produced differ by scheme, so the reader must use the same protocol type as the
    // writer.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only present fields are printed, in declaration order, separated by ", ". first suppresses
    // the separator before the first printed field.
    StringBuilder sb = new StringBuilder("FetchedYouTubeVideo(");
    boolean first = true;

    if (isSetProcessingStatus()) {
      sb.append("processing_status:");
      if (this.processing_status == null) {
        sb.append("null");
      } else {
        sb.append(this.processing_status);
      }
      first = false;
    }
    if (isSetVideoId()) {
      if (!first) sb.append(", ");
      sb.append("video_id:");
      if (this.video_id == null) {
        sb.append("null");
      } else {
        sb.append(this.video_id);
      }
      first = false;
    }
    if (isSetEmbeddable()) {
      if (!first) sb.append(", ");
      sb.append("embeddable:");
      sb.append(this.embeddable);
      first = false;
    }
    if (isSetImageUrl()) {
      if (!first) sb.append(", ");
      sb.append("image_url:");
      if (this.image_url == null) {
        sb.append("null");
      } else {
        sb.append(this.image_url);
      }
      first = false;
    }
    if (isSetResponseMetadata()) {
      if (!first) sb.append(", ");
      sb.append("response_metadata:");
      if (this.response_metadata == null) {
        sb.append("null");
      } else {
        sb.append(this.response_metadata);
      }
      first = false;
    }
    if (isSetPageMetadata()) {
      if (!first) sb.append(", ");
      sb.append("page_metadata:");
      if (this.page_metadata == null) {
        sb.append("null");
      } else {
        sb.append(this.page_metadata);
      }
      first = false;
    }
    if (isSetPath()) {
      if (!first) sb.append(", ");
      sb.append("path:");
      if (this.path == null) {
        sb.append("null");
      } else {
        sb.append(this.path);
      }
      first = false;
    }
    if (isSetWriteSucceeded()) {
      if (!first) sb.append(", ");
      sb.append("write_succeeded:");
      sb.append(this.write_succeeded);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so validation only recurses into the nested metadata structs when they
   * are non-null. The standard scheme calls this after reading and before writing.
   */
  public void validate() throws TException {
    // check for sub-struct validity
    if (response_metadata != null) {
      response_metadata.validate();
    }
    if (page_metadata != null) {
      page_metadata.validate();
    }
  }

  /**
   * Java serialization writes the struct as compact-protocol bytes straight into the object
   * stream, and wraps any TException in IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // deserialization does not run the default constructor, so reset the isset flags here
      __isset_bitfield = 0;
      // Reading uses the compact protocol as well, so the stream must have been produced by
      // writeObject above.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Each call returns a new scheme object; the schemes hold no state between calls.
   */
  private static class FetchedYouTubeVideoStandardSchemeFactory implements SchemeFactory {
    @Override
    public FetchedYouTubeVideoStandardScheme getScheme() {
      return new FetchedYouTubeVideoStandardScheme();
    }
  }

  private static class FetchedYouTubeVideoStandardScheme extends StandardScheme<FetchedYouTubeVideo> {

    @Override
    public void read(TProtocol iprot, FetchedYouTubeVideo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 7: // PROCESSING_STATUS
            if (schemeField.type == TType.I32) {
              // The 32-bit wire value is turned back into the enum through findByValue.
              struct.processing_status = YouTubeProcessingStatus.findByValue(iprot.readI32());
              // For object fields this call with true changes nothing; presence comes from the
              // assignment on the line before.
              struct.setProcessingStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 1: // VIDEO_ID
            if (schemeField.type == TType.STRING) {
              struct.video_id = iprot.readString();
              struct.setVideoIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // EMBEDDABLE
            if (schemeField.type == TType.BOOL) {
              // The bit is set right after the value is read, so a boolean counts as present only
              // when it actually appeared on the wire.
              struct.embeddable = iprot.readBool();
              struct.setEmbeddableIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // IMAGE_URL
            if (schemeField.type == TType.STRING) {
              struct.image_url = iprot.readString();
              struct.setImageUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // RESPONSE_METADATA
            if (schemeField.type == TType.STRUCT) {
              // A new nested struct is built and then filled from the stream, replacing any
              // metadata the target already held.
              struct.response_metadata = new HttpResponseMetadata();
              struct.response_metadata.read(iprot);
              struct.setResponseMetadataIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // PAGE_METADATA
            if (schemeField.type == TType.STRUCT) {
              struct.page_metadata = new PageMetadata();
              struct.page_metadata.read(iprot);
              struct.setPageMetadataIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // PATH
            if (schemeField.type == TType.STRING) {
              struct.path = iprot.readString();
              struct.setPathIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // WRITE_SUCCEEDED
            if (schemeField.type == TType.BOOL) {
              struct.write_succeeded = iprot.readBool();
              struct.setWriteSucceededIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Every field header, whether read or skipped, is closed before the next header is
        // requested.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs only after all fields are read, so a fault in a nested struct surfaces
      // after the whole struct has been consumed.
      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, FetchedYouTubeVideo struct) throws TException {
      // Validating first means a faulty nested struct throws before any bytes reach the protocol.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // The non-null test and isSetVideoId check the same thing for object fields.
      if (struct.video_id != null) {
        if (struct.isSetVideoId()) {
          oprot.writeFieldBegin(VIDEO_ID_FIELD_DESC);
          oprot.writeString(struct.video_id);
          oprot.writeFieldEnd();
        }
      }
      // Booleans are written only when their presence bit is set, whatever value they hold.
      if (struct.isSetEmbeddable()) {
        oprot.writeFieldBegin(EMBEDDABLE_FIELD_DESC);
        oprot.writeBool(struct.embeddable);
        oprot.writeFieldEnd();
      }
      if (struct.image_url != null) {
        if (struct.isSetImageUrl()) {
          oprot.writeFieldBegin(IMAGE_URL_FIELD_DESC);
          oprot.writeString(struct.image_url);
          oprot.writeFieldEnd();
        }
      }
      if (struct.response_metadata != null) {
        if (struct.isSetResponseMetadata()) {
          oprot.writeFieldBegin(RESPONSE_METADATA_FIELD_DESC);
          struct.response_metadata.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.page_metadata != null) {
        if (struct.isSetPageMetadata()) {
          oprot.writeFieldBegin(PAGE_METADATA_FIELD_DESC);
          struct.page_metadata.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.path != null) {
        if (struct.isSetPath()) {
          oprot.writeFieldBegin(PATH_FIELD_DESC);
          oprot.writeString(struct.path);
          oprot.writeFieldEnd();
        }
      }
      // processing_status is written after path, so fields go out in id order 1 to 8 even though
      // its declaration comes first.
      if (struct.processing_status != null) {
        if (struct.isSetProcessingStatus()) {
          oprot.writeFieldBegin(PROCESSING_STATUS_FIELD_DESC);
          oprot.writeI32(struct.processing_status.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetWriteSucceeded()) {
        oprot.writeFieldBegin(WRITE_SUCCEEDED_FIELD_DESC);
        oprot.writeBool(struct.write_succeeded);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class FetchedYouTubeVideoTupleSchemeFactory implements SchemeFactory {
    @Override
    public FetchedYouTubeVideoTupleScheme getScheme() {
      return new FetchedYouTubeVideoTupleScheme();
    }
  }

  /**
   * The tuple encoding writes no field ids or types. Writer and reader must agree on the bit
   * positions and value order below, and a new field needs a new bit position and a matching read.
   */
  private static class FetchedYouTubeVideoTupleScheme extends TupleScheme<FetchedYouTubeVideo> {

    @Override
    public void write(TProtocol prot, FetchedYouTubeVideo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit positions follow declaration order, not wire ids: processing_status is bit 0 and
      // write_succeeded is bit 7.
      BitSet optionals = new BitSet();
      if (struct.isSetProcessingStatus()) {
        optionals.set(0);
      }
      if (struct.isSetVideoId()) {
        optionals.set(1);
      }
      if (struct.isSetEmbeddable()) {
        optionals.set(2);
      }
      if (struct.isSetImageUrl()) {
        optionals.set(3);
      }
      if (struct.isSetResponseMetadata()) {
        optionals.set(4);
      }
      if (struct.isSetPageMetadata()) {
        optionals.set(5);
      }
      if (struct.isSetPath()) {
        optionals.set(6);
      }
      if (struct.isSetWriteSucceeded()) {
        optionals.set(7);
      }
      // Writes exactly 8 presence bits. With only video_id and path present, bits 1 and 6 are set,
      // and only those two values follow.
      oprot.writeBitSet(optionals, 8);
      // Values follow in the same order as the bits, each written only when its bit was set.
      if (struct.isSetProcessingStatus()) {
        oprot.writeI32(struct.processing_status.getValue());
      }
      if (struct.isSetVideoId()) {
        oprot.writeString(struct.video_id);
      }
      if (struct.isSetEmbeddable()) {
        oprot.writeBool(struct.embeddable);
      }
      if (struct.isSetImageUrl()) {
        oprot.writeString(struct.image_url);
      }
      if (struct.isSetResponseMetadata()) {
        struct.response_metadata.write(oprot);
      }
      if (struct.isSetPageMetadata()) {
        struct.page_metadata.write(oprot);
      }
      if (struct.isSetPath()) {
        oprot.writeString(struct.path);
      }
      if (struct.isSetWriteSucceeded()) {
        oprot.writeBool(struct.write_succeeded);
      }
    }

    @Override
    public void read(TProtocol prot, FetchedYouTubeVideo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width here must match the 8 bits written by the tuple writer, or every value after the
      // bitset is misread.
      BitSet incoming = iprot.readBitSet(8);
      // A clear bit leaves the field as the target already holds it. A target built with the
      // default constructor therefore keeps processing_status at OK when bit 0 is clear.
      if (incoming.get(0)) {
        struct.processing_status = YouTubeProcessingStatus.findByValue(iprot.readI32());
        struct.setProcessingStatusIsSet(true);
      }
      if (incoming.get(1)) {
        struct.video_id = iprot.readString();
        struct.setVideoIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.embeddable = iprot.readBool();
        struct.setEmbeddableIsSet(true);
      }
      if (incoming.get(3)) {
        struct.image_url = iprot.readString();
        struct.setImageUrlIsSet(true);
      }
      if (incoming.get(4)) {
        // As in the standard scheme, a new nested struct is built and then filled from the stream.
        struct.response_metadata = new HttpResponseMetadata();
        struct.response_metadata.read(iprot);
        struct.setResponseMetadataIsSet(true);
      }
      if (incoming.get(5)) {
        struct.page_metadata = new PageMetadata();
        struct.page_metadata.read(iprot);
        struct.setPageMetadataIsSet(true);
      }
      if (incoming.get(6)) {
        struct.path = iprot.readString();
        struct.setPathIsSet(true);
      }
      if (incoming.get(7)) {
        // This is the last value in the tuple, matching bit 7 of the presence bitset.
        struct.write_succeeded = iprot.readBool();
        struct.setWriteSucceededIsSet(true);
      }
    }
  }

}
