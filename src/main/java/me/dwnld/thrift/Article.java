/*
 * Holds one article record as a Thrift struct of sixteen optional fields, where a null field means
 * unset, and moves it to and from a Thrift protocol. Accessors and the generic setFieldValue,
 * getFieldValue and isSet path keyed by the nested _Fields enum share that null-means-unset rule,
 * and equals, hashCode and compareTo treat presence as part of the value. read and write pick a
 * codec from the static schemes map by the protocol's scheme. The standard codec tags each field
 * with its id and type. The tuple codec writes a 16-bit presence mask followed by the set values
 * in _Fields order. Java serialization is routed through the compact protocol.
 */
package me.dwnld.thrift;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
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
 * Implements the Thrift TBase contract plus Serializable, Cloneable and Comparable. No field is
 * required, so validate passes on an empty instance, since it only checks nested structs that are
 * present.
 */
public class Article implements TBase<Article, Article._Fields>, Serializable, Cloneable, Comparable<Article> {
  /**
   * Struct descriptor passed to writeStructBegin by the standard codec.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Article");

  /**
   * Each descriptor pairs a wire name with its Thrift type and numeric id. The standard codec
   * writes the id, not the Java declaration order, and ArticleStandardScheme.read switches on it,
   * so these ids must stay in step with the case labels there and with _Fields.findByThriftId.
   */
  private static final TField PARTNER_API_ID_FIELD_DESC = new TField("partner_api_id", TType.STRING, (short)2);
  private static final TField ORIGINAL_URL_FIELD_DESC = new TField("original_url", TType.STRING, (short)7);
  private static final TField METADATA_FIELD_DESC = new TField("metadata", TType.STRUCT, (short)21);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short)3);
  private static final TField AUTHOR_FIELD_DESC = new TField("author", TType.STRING, (short)4);
  private static final TField PUBLISHED_AT_FIELD_DESC = new TField("published_at", TType.STRUCT, (short)5);
  private static final TField SUMMARY_FIELD_DESC = new TField("summary", TType.STRING, (short)6);
  private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short)8);
  private static final TField UPLOADED_THUMBNAIL_FIELD_DESC = new TField("uploaded_thumbnail", TType.STRUCT, (short)11);
  private static final TField THUMBNAILS_FIELD_DESC = new TField("thumbnails", TType.MAP, (short)22);
  private static final TField WEB_URL_FIELD_DESC = new TField("web_url", TType.STRING, (short)9);
  private static final TField WEB_HTML_FIELD_DESC = new TField("web_html", TType.STRING, (short)10);
  private static final TField BLOCKS_FIELD_DESC = new TField("blocks", TType.LIST, (short)12);
  private static final TField RELATED_ITEMS_FIELD_DESC = new TField("related_items", TType.LIST, (short)13);
  private static final TField INLINE_LINKS_FIELD_DESC = new TField("inline_links", TType.LIST, (short)14);
  private static final TField SHARING_FIELD_DESC = new TField("sharing", TType.STRUCT, (short)19);

  /**
   * Maps a protocol's scheme class to the factory for this struct's codec, and read and write look
   * it up with the protocol's getScheme(). A scheme class with no entry here gives null from get,
   * and the chained getScheme() call then throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ArticleStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ArticleTupleSchemeFactory());
  }

  /**
   * Each field is unset exactly when it is null, and there is no separate presence bitmap.
   * Assigning null, through a setter or directly, is the same as unsetting the field.
   */
  private String partner_api_id; // optional
  private String original_url; // optional
  private ArticleMetadata metadata; // optional
  private String title; // optional
  private String author; // optional
  private DateTime published_at; // optional
  private String summary; // optional
  private ArticleType type; // optional
  private UploadedImage uploaded_thumbnail; // optional
  private Map<String,HostedImage> thumbnails; // optional
  private String web_url; // optional
  private String web_html; // optional
  private List<ArticleBlock> blocks; // optional
  private List<RelatedItem> related_items; // optional
  private List<InlineLink> inline_links; // optional
  private SharingBlock sharing; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant carries the field's Thrift id and wire name. The declaration order here also
     * fixes the bit positions used by the tuple codec and the order in which compareTo, equals,
     * hashCode and toString visit fields.
     */
    PARTNER_API_ID((short)2, "partner_api_id"),
    ORIGINAL_URL((short)7, "original_url"),
    METADATA((short)21, "metadata"),
    TITLE((short)3, "title"),
    AUTHOR((short)4, "author"),
    PUBLISHED_AT((short)5, "published_at"),
    SUMMARY((short)6, "summary"),
    TYPE((short)8, "type"),
    UPLOADED_THUMBNAIL((short)11, "uploaded_thumbnail"),
    THUMBNAILS((short)22, "thumbnails"),
    WEB_URL((short)9, "web_url"),
    WEB_HTML((short)10, "web_html"),
    BLOCKS((short)12, "blocks"),
    RELATED_ITEMS((short)13, "related_items"),
    INLINE_LINKS((short)14, "inline_links"),
    SHARING((short)19, "sharing");

    /**
     * Name-to-constant index, filled once in the static block from every constant, so findByName
     * is a hash lookup. An unknown name, including null, gives null.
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
      // Ids are matched explicitly rather than by ordinal because they are sparse and out of
      // declaration order: 2 through 14, then 19, 21 and 22. Any other id, such as 1 or 15, maps
      // to null.
      switch(fieldId) {
        case 2: // PARTNER_API_ID
          return PARTNER_API_ID;
        case 7: // ORIGINAL_URL
          return ORIGINAL_URL;
        case 21: // METADATA
          return METADATA;
        case 3: // TITLE
          return TITLE;
        case 4: // AUTHOR
          return AUTHOR;
        case 5: // PUBLISHED_AT
          return PUBLISHED_AT;
        case 6: // SUMMARY
          return SUMMARY;
        case 8: // TYPE
          return TYPE;
        case 11: // UPLOADED_THUMBNAIL
          return UPLOADED_THUMBNAIL;
        case 22: // THUMBNAILS
          return THUMBNAILS;
        case 9: // WEB_URL
          return WEB_URL;
        case 10: // WEB_HTML
          return WEB_HTML;
        case 12: // BLOCKS
          return BLOCKS;
        case 13: // RELATED_ITEMS
          return RELATED_ITEMS;
        case 14: // INLINE_LINKS
          return INLINE_LINKS;
        case 19: // SHARING
          return SHARING;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps findByThriftId for callers that treat an unknown id as an error. For example, id 15
      // raises IllegalArgumentException with the message Field 15 doesn't exist!
      _Fields fields = findByThriftId(fieldId);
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
     * The id is stored as a short, matching the short ids in the TField descriptors above.
     */
    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * getThriftFieldId and getFieldName implement TFieldIdEnum, which generic Thrift code uses to
     * map constants back to wire ids and names.
     */
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  private static final _Fields optionals[] = {_Fields.PARTNER_API_ID,_Fields.ORIGINAL_URL,_Fields.METADATA,_Fields.TITLE,_Fields.AUTHOR,_Fields.PUBLISHED_AT,_Fields.SUMMARY,_Fields.TYPE,_Fields.UPLOADED_THUMBNAIL,_Fields.THUMBNAILS,_Fields.WEB_URL,_Fields.WEB_HTML,_Fields.BLOCKS,_Fields.RELATED_ITEMS,_Fields.INLINE_LINKS,_Fields.SHARING};
  /**
   * Per-field requirement and type metadata, exposed read-only. Every entry is OPTIONAL, which is
   * why validate has no required-field checks.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields declaration order and accepts only _Fields keys.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PARTNER_API_ID, new FieldMetaData("partner_api_id", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ORIGINAL_URL, new FieldMetaData("original_url", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.METADATA, new FieldMetaData("metadata", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, ArticleMetadata.class)));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.AUTHOR, new FieldMetaData("author", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PUBLISHED_AT, new FieldMetaData("published_at", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, DateTime.class)));
    tmpMap.put(_Fields.SUMMARY, new FieldMetaData("summary", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(TType.ENUM, ArticleType.class)));
    tmpMap.put(_Fields.UPLOADED_THUMBNAIL, new FieldMetaData("uploaded_thumbnail", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, UploadedImage.class)));
    tmpMap.put(_Fields.THUMBNAILS, new FieldMetaData("thumbnails", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.MAP , "ScaledImage")));
    tmpMap.put(_Fields.WEB_URL, new FieldMetaData("web_url", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.WEB_HTML, new FieldMetaData("web_html", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.BLOCKS, new FieldMetaData("blocks", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, ArticleBlock.class))));
    tmpMap.put(_Fields.RELATED_ITEMS, new FieldMetaData("related_items", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, RelatedItem.class))));
    tmpMap.put(_Fields.INLINE_LINKS, new FieldMetaData("inline_links", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, InlineLink.class))));
    tmpMap.put(_Fields.SHARING, new FieldMetaData("sharing", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, SharingBlock.class)));
    // The map is wrapped unmodifiable before it is published, so callers of metaDataMap cannot
    // alter the shared table. The next line registers it under Article.class in the library-wide
    // FieldMetaData registry.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Article.class, metaDataMap);
  }

  /**
   * Creates an instance with every field null, that is, unset. Fields are then filled through
   * setters or by read.
   */
  public Article() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Article(Article other) {
    // other must be non-null, because its isSet methods are called directly. Strings and the enum
    // value are shared because they are immutable. Nested structs are rebuilt through their own
    // copy constructors. Lists are rebuilt element by element, so changing a copied block, related
    // item or inline link does not touch the source.
    if (other.isSetPartnerApiId()) {
      this.partner_api_id = other.partner_api_id;
    }
    if (other.isSetOriginalUrl()) {
      this.original_url = other.original_url;
    }
    if (other.isSetMetadata()) {
      this.metadata = new ArticleMetadata(other.metadata);
    }
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    if (other.isSetAuthor()) {
      this.author = other.author;
    }
    if (other.isSetPublishedAt()) {
      this.published_at = new DateTime(other.published_at);
    }
    if (other.isSetSummary()) {
      this.summary = other.summary;
    }
    if (other.isSetType()) {
      this.type = other.type;
    }
    if (other.isSetUploadedThumbnail()) {
      this.uploaded_thumbnail = new UploadedImage(other.uploaded_thumbnail);
    }
    if (other.isSetThumbnails()) {
      this.thumbnails = new HashMap<String,HostedImage>(other.thumbnails);
    }
    if (other.isSetWebUrl()) {
      this.web_url = other.web_url;
    }
    if (other.isSetWebHtml()) {
      this.web_html = other.web_html;
    }
    if (other.isSetBlocks()) {
      // The new list is presized to the source size, and element order is kept. Order matters
      // because list equality and comparison are positional.
      List<ArticleBlock> __this__blocks = new ArrayList<ArticleBlock>(other.blocks.size());
      for (ArticleBlock other_element : other.blocks) {
        __this__blocks.add(new ArticleBlock(other_element));
      }
      this.blocks = __this__blocks;
    }
    if (other.isSetRelatedItems()) {
      List<RelatedItem> __this__related_items = new ArrayList<RelatedItem>(other.related_items.size());
      for (RelatedItem other_element : other.related_items) {
        __this__related_items.add(new RelatedItem(other_element));
      }
      this.related_items = __this__related_items;
    }
    if (other.isSetInlineLinks()) {
      List<InlineLink> __this__inline_links = new ArrayList<InlineLink>(other.inline_links.size());
      for (InlineLink other_element : other.inline_links) {
        __this__inline_links.add(new InlineLink(other_element));
      }
      this.inline_links = __this__inline_links;
    }
    if (other.isSetSharing()) {
      this.sharing = new SharingBlock(other.sharing);
    }
  }

  /**
   * Same as the copy constructor; it satisfies TBase.deepCopy with a covariant return type.
   */
  public Article deepCopy() {
    return new Article(this);
  }

  @Override
  public void clear() {
    // Nulling each field is the whole reset, because nullness is the presence flag. Afterwards
    // every isSet method returns false, and both codecs write no field values.
    this.partner_api_id = null;
    this.original_url = null;
    this.metadata = null;
    this.title = null;
    this.author = null;
    this.published_at = null;
    this.summary = null;
    this.type = null;
    this.uploaded_thumbnail = null;
    this.thumbnails = null;
    this.web_url = null;
    this.web_html = null;
    this.blocks = null;
    this.related_items = null;
    this.inline_links = null;
    this.sharing = null;
  }

  public String getPartnerApiId() {
    return this.partner_api_id;
  }

  /**
   * Returns this so setters can be chained, as in new Article().setTitle(t).setAuthor(a). Passing
   * null leaves the field unset, exactly like unsetPartnerApiId.
   */
  public Article setPartnerApiId(String partner_api_id) {
    this.partner_api_id = partner_api_id;
    return this;
  }

  public void unsetPartnerApiId() {
    this.partner_api_id = null;
  }

  /** Returns true if field partner_api_id is set (has been assigned a value) and false otherwise */
  public boolean isSetPartnerApiId() {
    return this.partner_api_id != null;
  }

  /**
   * Only false has an effect, and it clears the field. true does nothing, since a field becomes
   * set only when a non-null value is assigned; the readers call it with true after assigning,
   * where it is a no-op.
   */
  public void setPartnerApiIdIsSet(boolean value) {
    if (!value) {
      this.partner_api_id = null;
    }
  }

  public String getOriginalUrl() {
    return this.original_url;
  }

  public Article setOriginalUrl(String original_url) {
    this.original_url = original_url;
    return this;
  }

  public void unsetOriginalUrl() {
    this.original_url = null;
  }

  /** Returns true if field original_url is set (has been assigned a value) and false otherwise */
  public boolean isSetOriginalUrl() {
    return this.original_url != null;
  }

  public void setOriginalUrlIsSet(boolean value) {
    if (!value) {
      this.original_url = null;
    }
  }

  public ArticleMetadata getMetadata() {
    return this.metadata;
  }

  public Article setMetadata(ArticleMetadata metadata) {
    this.metadata = metadata;
    return this;
  }

  public void unsetMetadata() {
    this.metadata = null;
  }

  /** Returns true if field metadata is set (has been assigned a value) and false otherwise */
  public boolean isSetMetadata() {
    return this.metadata != null;
  }

  public void setMetadataIsSet(boolean value) {
    if (!value) {
      this.metadata = null;
    }
  }

  public String getTitle() {
    return this.title;
  }

  public Article setTitle(String title) {
    this.title = title;
    return this;
  }

  public void unsetTitle() {
    this.title = null;
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public boolean isSetTitle() {
    return this.title != null;
  }

  public void setTitleIsSet(boolean value) {
    if (!value) {
      this.title = null;
    }
  }

  public String getAuthor() {
    return this.author;
  }

  public Article setAuthor(String author) {
    this.author = author;
    return this;
  }

  public void unsetAuthor() {
    this.author = null;
  }

  /** Returns true if field author is set (has been assigned a value) and false otherwise */
  public boolean isSetAuthor() {
    return this.author != null;
  }

  public void setAuthorIsSet(boolean value) {
    if (!value) {
      this.author = null;
    }
  }

  public DateTime getPublishedAt() {
    return this.published_at;
  }

  public Article setPublishedAt(DateTime published_at) {
    this.published_at = published_at;
    return this;
  }

  public void unsetPublishedAt() {
    this.published_at = null;
  }

  /** Returns true if field published_at is set (has been assigned a value) and false otherwise */
  public boolean isSetPublishedAt() {
    return this.published_at != null;
  }

  public void setPublishedAtIsSet(boolean value) {
    if (!value) {
      this.published_at = null;
    }
  }

  public String getSummary() {
    return this.summary;
  }

  public Article setSummary(String summary) {
    this.summary = summary;
    return this;
  }

  public void unsetSummary() {
    this.summary = null;
  }

  /** Returns true if field summary is set (has been assigned a value) and false otherwise */
  public boolean isSetSummary() {
    return this.summary != null;
  }

  public void setSummaryIsSet(boolean value) {
    if (!value) {
      this.summary = null;
    }
  }

  public ArticleType getType() {
    return this.type;
  }

  public Article setType(ArticleType type) {
    this.type = type;
    return this;
  }

  public void unsetType() {
    this.type = null;
  }

  /** Returns true if field type is set (has been assigned a value) and false otherwise */
  public boolean isSetType() {
    return this.type != null;
  }

  public void setTypeIsSet(boolean value) {
    if (!value) {
      this.type = null;
    }
  }

  public UploadedImage getUploadedThumbnail() {
    return this.uploaded_thumbnail;
  }

  public Article setUploadedThumbnail(UploadedImage uploaded_thumbnail) {
    this.uploaded_thumbnail = uploaded_thumbnail;
    return this;
  }

  public void unsetUploadedThumbnail() {
    this.uploaded_thumbnail = null;
  }

  /** Returns true if field uploaded_thumbnail is set (has been assigned a value) and false otherwise */
  public boolean isSetUploadedThumbnail() {
    return this.uploaded_thumbnail != null;
  }

  public void setUploadedThumbnailIsSet(boolean value) {
    if (!value) {
      this.uploaded_thumbnail = null;
    }
  }

  /**
   * Reports 0 both when thumbnails is unset and when it is an empty map. Use isSetThumbnails to
   * tell those apart; the difference matters because both codecs still write an empty map.
   */
  public int getThumbnailsSize() {
    return (this.thumbnails == null) ? 0 : this.thumbnails.size();
  }

  /**
   * Creates the map on first use, which makes the field set. A repeated key replaces the earlier
   * image, as HashMap.put does.
   */
  public void putToThumbnails(String key, HostedImage val) {
    if (this.thumbnails == null) {
      this.thumbnails = new HashMap<String,HostedImage>();
    }
    this.thumbnails.put(key, val);
  }

  /**
   * Returns the stored map itself, so changes made through it change this article and what it
   * writes next.
   */
  public Map<String,HostedImage> getThumbnails() {
    return this.thumbnails;
  }

  /**
   * Keeps the caller's map as given, so later changes to that map show up here. null unsets the
   * field.
   */
  public Article setThumbnails(Map<String,HostedImage> thumbnails) {
    this.thumbnails = thumbnails;
    return this;
  }

  public void unsetThumbnails() {
    this.thumbnails = null;
  }

  /** Returns true if field thumbnails is set (has been assigned a value) and false otherwise */
  public boolean isSetThumbnails() {
    return this.thumbnails != null;
  }

  public void setThumbnailsIsSet(boolean value) {
    if (!value) {
      this.thumbnails = null;
    }
  }

  public String getWebUrl() {
    return this.web_url;
  }

  public Article setWebUrl(String web_url) {
    this.web_url = web_url;
    return this;
  }

  public void unsetWebUrl() {
    this.web_url = null;
  }

  /** Returns true if field web_url is set (has been assigned a value) and false otherwise */
  public boolean isSetWebUrl() {
    return this.web_url != null;
  }

  public void setWebUrlIsSet(boolean value) {
    if (!value) {
      this.web_url = null;
    }
  }

  public String getWebHtml() {
    return this.web_html;
  }

  public Article setWebHtml(String web_html) {
    this.web_html = web_html;
    return this;
  }

  public void unsetWebHtml() {
    this.web_html = null;
  }

  /** Returns true if field web_html is set (has been assigned a value) and false otherwise */
  public boolean isSetWebHtml() {
    return this.web_html != null;
  }

  public void setWebHtmlIsSet(boolean value) {
    if (!value) {
      this.web_html = null;
    }
  }

  /**
   * Same zero-for-unset rule as getThumbnailsSize, so an empty list and an unset one both report
   * 0.
   */
  public int getBlocksSize() {
    return (this.blocks == null) ? 0 : this.blocks.size();
  }

  /**
   * Returns null, not an empty iterator, when blocks is unset, so callers must check before
   * looping.
   */
  public Iterator<ArticleBlock> getBlocksIterator() {
    return (this.blocks == null) ? null : this.blocks.iterator();
  }

  /**
   * Lazily creates an ArrayList, which turns the field from unset into set. Elements keep
   * insertion order.
   */
  public void addToBlocks(ArticleBlock elem) {
    if (this.blocks == null) {
      this.blocks = new ArrayList<ArticleBlock>();
    }
    this.blocks.add(elem);
  }

  public List<ArticleBlock> getBlocks() {
    return this.blocks;
  }

  /**
   * Stores the given list itself rather than a copy; null unsets the field.
   */
  public Article setBlocks(List<ArticleBlock> blocks) {
    this.blocks = blocks;
    return this;
  }

  public void unsetBlocks() {
    this.blocks = null;
  }

  /** Returns true if field blocks is set (has been assigned a value) and false otherwise */
  public boolean isSetBlocks() {
    return this.blocks != null;
  }

  public void setBlocksIsSet(boolean value) {
    if (!value) {
      this.blocks = null;
    }
  }

  /**
   * Related items follow the same size, iterator, add and set rules as blocks.
   */
  public int getRelatedItemsSize() {
    return (this.related_items == null) ? 0 : this.related_items.size();
  }

  public Iterator<RelatedItem> getRelatedItemsIterator() {
    return (this.related_items == null) ? null : this.related_items.iterator();
  }

  public void addToRelatedItems(RelatedItem elem) {
    if (this.related_items == null) {
      this.related_items = new ArrayList<RelatedItem>();
    }
    this.related_items.add(elem);
  }

  public List<RelatedItem> getRelatedItems() {
    return this.related_items;
  }

  public Article setRelatedItems(List<RelatedItem> related_items) {
    this.related_items = related_items;
    return this;
  }

  public void unsetRelatedItems() {
    this.related_items = null;
  }

  /** Returns true if field related_items is set (has been assigned a value) and false otherwise */
  public boolean isSetRelatedItems() {
    return this.related_items != null;
  }

  public void setRelatedItemsIsSet(boolean value) {
    if (!value) {
      this.related_items = null;
    }
  }

  /**
   * Inline links follow the same rules as blocks: size 0 when unset, a null iterator when unset,
   * and lazy list creation on add.
   */
  public int getInlineLinksSize() {
    return (this.inline_links == null) ? 0 : this.inline_links.size();
  }

  public Iterator<InlineLink> getInlineLinksIterator() {
    return (this.inline_links == null) ? null : this.inline_links.iterator();
  }

  public void addToInlineLinks(InlineLink elem) {
    if (this.inline_links == null) {
      this.inline_links = new ArrayList<InlineLink>();
    }
    this.inline_links.add(elem);
  }

  public List<InlineLink> getInlineLinks() {
    return this.inline_links;
  }

  public Article setInlineLinks(List<InlineLink> inline_links) {
    this.inline_links = inline_links;
    return this;
  }

  public void unsetInlineLinks() {
    this.inline_links = null;
  }

  /** Returns true if field inline_links is set (has been assigned a value) and false otherwise */
  public boolean isSetInlineLinks() {
    return this.inline_links != null;
  }

  public void setInlineLinksIsSet(boolean value) {
    if (!value) {
      this.inline_links = null;
    }
  }

  public SharingBlock getSharing() {
    return this.sharing;
  }

  public Article setSharing(SharingBlock sharing) {
    this.sharing = sharing;
    return this;
  }

  public void unsetSharing() {
    this.sharing = null;
  }

  /** Returns true if field sharing is set (has been assigned a value) and false otherwise */
  public boolean isSetSharing() {
    return this.sharing != null;
  }

  public void setSharingIsSet(boolean value) {
    if (!value) {
      this.sharing = null;
    }
  }

  /**
   * Generic setter used through the TBase interface. A null value unsets the field. Any other
   * value is cast to the field's type, so a value of the wrong class fails with ClassCastException
   * before anything is stored.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case PARTNER_API_ID:
      if (value == null) {
        unsetPartnerApiId();
      } else {
        setPartnerApiId((String)value);
      }
      break;

    case ORIGINAL_URL:
      if (value == null) {
        unsetOriginalUrl();
      } else {
        setOriginalUrl((String)value);
      }
      break;

    case METADATA:
      if (value == null) {
        unsetMetadata();
      } else {
        setMetadata((ArticleMetadata)value);
      }
      break;

    case TITLE:
      if (value == null) {
        unsetTitle();
      } else {
        setTitle((String)value);
      }
      break;

    case AUTHOR:
      if (value == null) {
        unsetAuthor();
      } else {
        setAuthor((String)value);
      }
      break;

    case PUBLISHED_AT:
      if (value == null) {
        unsetPublishedAt();
      } else {
        setPublishedAt((DateTime)value);
      }
      break;

    case SUMMARY:
      if (value == null) {
        unsetSummary();
      } else {
        setSummary((String)value);
      }
      break;

    case TYPE:
      if (value == null) {
        unsetType();
      } else {
        setType((ArticleType)value);
      }
      break;

    case UPLOADED_THUMBNAIL:
      if (value == null) {
        unsetUploadedThumbnail();
      } else {
        setUploadedThumbnail((UploadedImage)value);
      }
      break;

    case THUMBNAILS:
      if (value == null) {
        unsetThumbnails();
      } else {
        // The map and list casts are unchecked: only the outer collection type is checked at
        // runtime. Wrong element types surface later, for example when write calls write on an
        // element.
        setThumbnails((Map<String,HostedImage>)value);
      }
      break;

    case WEB_URL:
      if (value == null) {
        unsetWebUrl();
      } else {
        setWebUrl((String)value);
      }
      break;

    case WEB_HTML:
      if (value == null) {
        unsetWebHtml();
      } else {
        setWebHtml((String)value);
      }
      break;

    case BLOCKS:
      if (value == null) {
        unsetBlocks();
      } else {
        setBlocks((List<ArticleBlock>)value);
      }
      break;

    case RELATED_ITEMS:
      if (value == null) {
        unsetRelatedItems();
      } else {
        setRelatedItems((List<RelatedItem>)value);
      }
      break;

    case INLINE_LINKS:
      if (value == null) {
        unsetInlineLinks();
      } else {
        setInlineLinks((List<InlineLink>)value);
      }
      break;

    case SHARING:
      if (value == null) {
        unsetSharing();
      } else {
        setSharing((SharingBlock)value);
      }
      break;

    }
  }

  /**
   * Generic getter mirroring setFieldValue. An unset field yields null, and a null field argument
   * makes the switch throw NullPointerException.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case PARTNER_API_ID:
      return getPartnerApiId();

    case ORIGINAL_URL:
      return getOriginalUrl();

    case METADATA:
      return getMetadata();

    case TITLE:
      return getTitle();

    case AUTHOR:
      return getAuthor();

    case PUBLISHED_AT:
      return getPublishedAt();

    case SUMMARY:
      return getSummary();

    case TYPE:
      return getType();

    case UPLOADED_THUMBNAIL:
      return getUploadedThumbnail();

    case THUMBNAILS:
      return getThumbnails();

    case WEB_URL:
      return getWebUrl();

    case WEB_HTML:
      return getWebHtml();

    case BLOCKS:
      return getBlocks();

    case RELATED_ITEMS:
      return getRelatedItems();

    case INLINE_LINKS:
      return getInlineLinks();

    case SHARING:
      return getSharing();

    }
    // Reached only if a constant is added to _Fields without a matching case here.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, this method rejects a null field up front with
    // IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case PARTNER_API_ID:
      return isSetPartnerApiId();
    case ORIGINAL_URL:
      return isSetOriginalUrl();
    case METADATA:
      return isSetMetadata();
    case TITLE:
      return isSetTitle();
    case AUTHOR:
      return isSetAuthor();
    case PUBLISHED_AT:
      return isSetPublishedAt();
    case SUMMARY:
      return isSetSummary();
    case TYPE:
      return isSetType();
    case UPLOADED_THUMBNAIL:
      return isSetUploadedThumbnail();
    case THUMBNAILS:
      return isSetThumbnails();
    case WEB_URL:
      return isSetWebUrl();
    case WEB_HTML:
      return isSetWebHtml();
    case BLOCKS:
      return isSetBlocks();
    case RELATED_ITEMS:
      return isSetRelatedItems();
    case INLINE_LINKS:
      return isSetInlineLinks();
    case SHARING:
      return isSetSharing();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Accepts only Article instances, subclasses included, and defers to the typed overload. Any
    // other type, or null, gives false.
    if (that == null)
      return false;
    if (that instanceof Article)
      return this.equals((Article)that);
    return false;
  }

  public boolean equals(Article that) {
    if (that == null)
      return false;

    // For each field, presence must match first. If exactly one side has the field set, the
    // objects differ; if neither does, the field is skipped; only when both do are the values
    // compared with equals. For example, an article with title unset and one with title set to an
    // empty string are not equal.
    boolean this_present_partner_api_id = true && this.isSetPartnerApiId();
    boolean that_present_partner_api_id = true && that.isSetPartnerApiId();
    if (this_present_partner_api_id || that_present_partner_api_id) {
      if (!(this_present_partner_api_id && that_present_partner_api_id))
        return false;
      if (!this.partner_api_id.equals(that.partner_api_id))
        return false;
    }

    boolean this_present_original_url = true && this.isSetOriginalUrl();
    boolean that_present_original_url = true && that.isSetOriginalUrl();
    if (this_present_original_url || that_present_original_url) {
      if (!(this_present_original_url && that_present_original_url))
        return false;
      if (!this.original_url.equals(that.original_url))
        return false;
    }

    boolean this_present_metadata = true && this.isSetMetadata();
    boolean that_present_metadata = true && that.isSetMetadata();
    if (this_present_metadata || that_present_metadata) {
      if (!(this_present_metadata && that_present_metadata))
        return false;
      if (!this.metadata.equals(that.metadata))
        return false;
    }

    boolean this_present_title = true && this.isSetTitle();
    boolean that_present_title = true && that.isSetTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
        return false;
    }

    boolean this_present_author = true && this.isSetAuthor();
    boolean that_present_author = true && that.isSetAuthor();
    if (this_present_author || that_present_author) {
      if (!(this_present_author && that_present_author))
        return false;
      if (!this.author.equals(that.author))
        return false;
    }

    boolean this_present_published_at = true && this.isSetPublishedAt();
    boolean that_present_published_at = true && that.isSetPublishedAt();
    if (this_present_published_at || that_present_published_at) {
      if (!(this_present_published_at && that_present_published_at))
        return false;
      if (!this.published_at.equals(that.published_at))
        return false;
    }

    boolean this_present_summary = true && this.isSetSummary();
    boolean that_present_summary = true && that.isSetSummary();
    if (this_present_summary || that_present_summary) {
      if (!(this_present_summary && that_present_summary))
        return false;
      if (!this.summary.equals(that.summary))
        return false;
    }

    boolean this_present_type = true && this.isSetType();
    boolean that_present_type = true && that.isSetType();
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      // Enum values are compared with equals, which for enums is identity.
      if (!this.type.equals(that.type))
        return false;
    }

    boolean this_present_uploaded_thumbnail = true && this.isSetUploadedThumbnail();
    boolean that_present_uploaded_thumbnail = true && that.isSetUploadedThumbnail();
    if (this_present_uploaded_thumbnail || that_present_uploaded_thumbnail) {
      if (!(this_present_uploaded_thumbnail && that_present_uploaded_thumbnail))
        return false;
      if (!this.uploaded_thumbnail.equals(that.uploaded_thumbnail))
        return false;
    }

    boolean this_present_thumbnails = true && this.isSetThumbnails();
    boolean that_present_thumbnails = true && that.isSetThumbnails();
    if (this_present_thumbnails || that_present_thumbnails) {
      if (!(this_present_thumbnails && that_present_thumbnails))
        return false;
      // Map equality ignores iteration order and relies on the values' equals for each key.
      if (!this.thumbnails.equals(that.thumbnails))
        return false;
    }

    boolean this_present_web_url = true && this.isSetWebUrl();
    boolean that_present_web_url = true && that.isSetWebUrl();
    if (this_present_web_url || that_present_web_url) {
      if (!(this_present_web_url && that_present_web_url))
        return false;
      if (!this.web_url.equals(that.web_url))
        return false;
    }

    boolean this_present_web_html = true && this.isSetWebHtml();
    boolean that_present_web_html = true && that.isSetWebHtml();
    if (this_present_web_html || that_present_web_html) {
      if (!(this_present_web_html && that_present_web_html))
        return false;
      if (!this.web_html.equals(that.web_html))
        return false;
    }

    boolean this_present_blocks = true && this.isSetBlocks();
    boolean that_present_blocks = true && that.isSetBlocks();
    if (this_present_blocks || that_present_blocks) {
      if (!(this_present_blocks && that_present_blocks))
        return false;
      // List equality is positional, so the same blocks in another order are not equal.
      if (!this.blocks.equals(that.blocks))
        return false;
    }

    boolean this_present_related_items = true && this.isSetRelatedItems();
    boolean that_present_related_items = true && that.isSetRelatedItems();
    if (this_present_related_items || that_present_related_items) {
      if (!(this_present_related_items && that_present_related_items))
        return false;
      if (!this.related_items.equals(that.related_items))
        return false;
    }

    boolean this_present_inline_links = true && this.isSetInlineLinks();
    boolean that_present_inline_links = true && that.isSetInlineLinks();
    if (this_present_inline_links || that_present_inline_links) {
      if (!(this_present_inline_links && that_present_inline_links))
        return false;
      if (!this.inline_links.equals(that.inline_links))
        return false;
    }

    boolean this_present_sharing = true && this.isSetSharing();
    boolean that_present_sharing = true && that.isSetSharing();
    if (this_present_sharing || that_present_sharing) {
      if (!(this_present_sharing && that_present_sharing))
        return false;
      if (!this.sharing.equals(that.sharing))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list that holds, for each field in declaration order, a presence boolean and then
    // the value when present, and hashes that list. Including the booleans keeps this consistent
    // with equals, which also treats presence as part of the value.
    List<Object> list = new ArrayList<Object>();

    boolean present_partner_api_id = true && (isSetPartnerApiId());
    list.add(present_partner_api_id);
    if (present_partner_api_id)
      list.add(partner_api_id);

    boolean present_original_url = true && (isSetOriginalUrl());
    list.add(present_original_url);
    if (present_original_url)
      list.add(original_url);

    boolean present_metadata = true && (isSetMetadata());
    list.add(present_metadata);
    if (present_metadata)
      list.add(metadata);

    boolean present_title = true && (isSetTitle());
    list.add(present_title);
    if (present_title)
      list.add(title);

    boolean present_author = true && (isSetAuthor());
    list.add(present_author);
    if (present_author)
      list.add(author);

    boolean present_published_at = true && (isSetPublishedAt());
    list.add(present_published_at);
    if (present_published_at)
      list.add(published_at);

    boolean present_summary = true && (isSetSummary());
    list.add(present_summary);
    if (present_summary)
      list.add(summary);

    boolean present_type = true && (isSetType());
    list.add(present_type);
    // The enum's integer value is hashed instead of the enum itself. This keeps the hash
    // independent of Enum.hashCode, which is identity-based and can differ between JVM runs.
    if (present_type)
      list.add(type.getValue());

    boolean present_uploaded_thumbnail = true && (isSetUploadedThumbnail());
    list.add(present_uploaded_thumbnail);
    if (present_uploaded_thumbnail)
      list.add(uploaded_thumbnail);

    boolean present_thumbnails = true && (isSetThumbnails());
    list.add(present_thumbnails);
    if (present_thumbnails)
      list.add(thumbnails);

    boolean present_web_url = true && (isSetWebUrl());
    list.add(present_web_url);
    if (present_web_url)
      list.add(web_url);

    boolean present_web_html = true && (isSetWebHtml());
    list.add(present_web_html);
    if (present_web_html)
      list.add(web_html);

    boolean present_blocks = true && (isSetBlocks());
    list.add(present_blocks);
    if (present_blocks)
      list.add(blocks);

    boolean present_related_items = true && (isSetRelatedItems());
    list.add(present_related_items);
    if (present_related_items)
      list.add(related_items);

    boolean present_inline_links = true && (isSetInlineLinks());
    list.add(present_inline_links);
    if (present_inline_links)
      list.add(inline_links);

    boolean present_sharing = true && (isSetSharing());
    list.add(present_sharing);
    if (present_sharing)
      list.add(sharing);

    // List.hashCode combines elements in order, so each entry's position in this sequence affects
    // the result.
    return list.hashCode();
  }

  @Override
  public int compareTo(Article other) {
    // If other is a different runtime class, such as a subclass, ordering falls back to comparing
    // class names. A null other throws NullPointerException from getClass.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first with Boolean ordering, where false sorts before true, so an
    // article missing a field sorts before one that has it. For example, with partner_api_id unset
    // here and set on other, this returns a negative value without looking further.
    lastComparison = Boolean.valueOf(isSetPartnerApiId()).compareTo(other.isSetPartnerApiId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPartnerApiId()) {
      // Reached only when both sides have the field, so TBaseHelper.compareTo sees two non-null
      // values. The first non-zero result decides, and later fields are not examined.
      lastComparison = TBaseHelper.compareTo(this.partner_api_id, other.partner_api_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOriginalUrl()).compareTo(other.isSetOriginalUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOriginalUrl()) {
      lastComparison = TBaseHelper.compareTo(this.original_url, other.original_url);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMetadata()).compareTo(other.isSetMetadata());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMetadata()) {
      lastComparison = TBaseHelper.compareTo(this.metadata, other.metadata);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitle()) {
      lastComparison = TBaseHelper.compareTo(this.title, other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAuthor()).compareTo(other.isSetAuthor());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAuthor()) {
      lastComparison = TBaseHelper.compareTo(this.author, other.author);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPublishedAt()).compareTo(other.isSetPublishedAt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPublishedAt()) {
      lastComparison = TBaseHelper.compareTo(this.published_at, other.published_at);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSummary()).compareTo(other.isSetSummary());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSummary()) {
      lastComparison = TBaseHelper.compareTo(this.summary, other.summary);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetType()) {
      // Enum values are compared through their Comparable implementation, which follows the enum's
      // declaration order.
      lastComparison = TBaseHelper.compareTo(this.type, other.type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUploadedThumbnail()).compareTo(other.isSetUploadedThumbnail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUploadedThumbnail()) {
      lastComparison = TBaseHelper.compareTo(this.uploaded_thumbnail, other.uploaded_thumbnail);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetThumbnails()).compareTo(other.isSetThumbnails());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetThumbnails()) {
      lastComparison = TBaseHelper.compareTo(this.thumbnails, other.thumbnails);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWebUrl()).compareTo(other.isSetWebUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWebUrl()) {
      lastComparison = TBaseHelper.compareTo(this.web_url, other.web_url);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWebHtml()).compareTo(other.isSetWebHtml());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWebHtml()) {
      lastComparison = TBaseHelper.compareTo(this.web_html, other.web_html);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBlocks()).compareTo(other.isSetBlocks());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBlocks()) {
      lastComparison = TBaseHelper.compareTo(this.blocks, other.blocks);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRelatedItems()).compareTo(other.isSetRelatedItems());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRelatedItems()) {
      lastComparison = TBaseHelper.compareTo(this.related_items, other.related_items);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInlineLinks()).compareTo(other.isSetInlineLinks());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInlineLinks()) {
      lastComparison = TBaseHelper.compareTo(this.inline_links, other.inline_links);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSharing()).compareTo(other.isSetSharing());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSharing()) {
      lastComparison = TBaseHelper.compareTo(this.sharing, other.sharing);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field has the same presence on both sides and each present pair
    // compares equal.
    return 0;
  }

  /**
   * Delegates to _Fields.findByThriftId, so an unknown id gives null rather than an exception.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol reports which scheme family it belongs to, and the factory makes a fresh codec
    // object on each call, so codecs keep no state between reads. Reading does not clear fields
    // first, so reading into a used instance keeps any field the input omits.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Dispatched the same way as read. For the standard codec, nested structs are validated before
    // anything is written.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only set fields, in declaration order, separated by a comma and a space; the first
    // flag suppresses the separator before the first field. With only title Foo and author Bar
    // set, the result is Article(title:Foo, author:Bar), and an empty article gives Article().
    StringBuilder sb = new StringBuilder("Article(");
    boolean first = true;

    if (isSetPartnerApiId()) {
      sb.append("partner_api_id:");
      if (this.partner_api_id == null) {
        sb.append("null");
      } else {
        sb.append(this.partner_api_id);
      }
      first = false;
    }
    if (isSetOriginalUrl()) {
      if (!first) sb.append(", ");
      sb.append("original_url:");
      if (this.original_url == null) {
        sb.append("null");
      } else {
        sb.append(this.original_url);
      }
      first = false;
    }
    if (isSetMetadata()) {
      if (!first) sb.append(", ");
      sb.append("metadata:");
      if (this.metadata == null) {
        sb.append("null");
      } else {
        sb.append(this.metadata);
      }
      first = false;
    }
    if (isSetTitle()) {
      if (!first) sb.append(", ");
      sb.append("title:");
      if (this.title == null) {
        sb.append("null");
      } else {
        sb.append(this.title);
      }
      first = false;
    }
    if (isSetAuthor()) {
      if (!first) sb.append(", ");
      sb.append("author:");
      if (this.author == null) {
        sb.append("null");
      } else {
        sb.append(this.author);
      }
      first = false;
    }
    if (isSetPublishedAt()) {
      if (!first) sb.append(", ");
      sb.append("published_at:");
      if (this.published_at == null) {
        sb.append("null");
      } else {
        sb.append(this.published_at);
      }
      first = false;
    }
    if (isSetSummary()) {
      if (!first) sb.append(", ");
      sb.append("summary:");
      if (this.summary == null) {
        sb.append("null");
      } else {
        sb.append(this.summary);
      }
      first = false;
    }
    if (isSetType()) {
      if (!first) sb.append(", ");
      sb.append("type:");
      if (this.type == null) {
        sb.append("null");
      } else {
        sb.append(this.type);
      }
      first = false;
    }
    if (isSetUploadedThumbnail()) {
      if (!first) sb.append(", ");
      sb.append("uploaded_thumbnail:");
      if (this.uploaded_thumbnail == null) {
        sb.append("null");
      } else {
        sb.append(this.uploaded_thumbnail);
      }
      first = false;
    }
    if (isSetThumbnails()) {
      if (!first) sb.append(", ");
      sb.append("thumbnails:");
      if (this.thumbnails == null) {
        sb.append("null");
      } else {
        sb.append(this.thumbnails);
      }
      first = false;
    }
    if (isSetWebUrl()) {
      if (!first) sb.append(", ");
      sb.append("web_url:");
      if (this.web_url == null) {
        sb.append("null");
      } else {
        sb.append(this.web_url);
      }
      first = false;
    }
    if (isSetWebHtml()) {
      if (!first) sb.append(", ");
      sb.append("web_html:");
      if (this.web_html == null) {
        sb.append("null");
      } else {
        sb.append(this.web_html);
      }
      first = false;
    }
    if (isSetBlocks()) {
      if (!first) sb.append(", ");
      sb.append("blocks:");
      if (this.blocks == null) {
        sb.append("null");
      } else {
        sb.append(this.blocks);
      }
      first = false;
    }
    if (isSetRelatedItems()) {
      if (!first) sb.append(", ");
      sb.append("related_items:");
      if (this.related_items == null) {
        sb.append("null");
      } else {
        sb.append(this.related_items);
      }
      first = false;
    }
    if (isSetInlineLinks()) {
      if (!first) sb.append(", ");
      sb.append("inline_links:");
      if (this.inline_links == null) {
        sb.append("null");
      } else {
        sb.append(this.inline_links);
      }
      first = false;
    }
    if (isSetSharing()) {
      if (!first) sb.append(", ");
      sb.append("sharing:");
      if (this.sharing == null) {
        sb.append("null");
      } else {
        sb.append(this.sharing);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only nested structs are checked, each by its own validate, because this struct has no required
   * fields of its own.
   */
  public void validate() throws TException {
    // check for sub-struct validity
    if (metadata != null) {
      metadata.validate();
    }
    if (published_at != null) {
      published_at.validate();
    }
    if (uploaded_thumbnail != null) {
      uploaded_thumbnail.validate();
    }
    if (sharing != null) {
      sharing.validate();
    }
  }

  /**
   * Java serialization writes the Thrift compact encoding of this struct to the object stream
   * instead of default field serialization; the compact protocol selects the standard codec. A
   * TException is wrapped in IOException because writeObject may only throw IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Mirror of writeObject: the deserialized instance starts with all fields null and is filled by
   * read, which also runs validate at the end.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Supplies a new standard codec for each lookup from the schemes map.
   */
  private static class ArticleStandardSchemeFactory implements SchemeFactory {
    public ArticleStandardScheme getScheme() {
      return new ArticleStandardScheme();
    }
  }

  /**
   * Field-tagged codec: each value is preceded by its id and type. Readers can therefore skip ids
   * they do not know, and fields may arrive in any order.
   */
  private static class ArticleStandardScheme extends StandardScheme<Article> {

    public void read(TProtocol iprot, Article struct) throws TException {
      TField schemeField;
      // Reading loops over field headers until the STOP marker that write emits last.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Dispatches on the numeric id. A known id whose wire type differs from the expected one
        // is skipped rather than misread, which lets old and new schema versions interoperate.
        switch (schemeField.id) {
          case 2: // PARTNER_API_ID
            if (schemeField.type == TType.STRING) {
              // The value is assigned directly, and the setIsSet(true) call that follows changes
              // nothing, because presence is the non-null value itself. A repeated id simply
              // overwrites the earlier value.
              struct.partner_api_id = iprot.readString();
              struct.setPartnerApiIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // ORIGINAL_URL
            if (schemeField.type == TType.STRING) {
              struct.original_url = iprot.readString();
              struct.setOriginalUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // METADATA
            if (schemeField.type == TType.STRUCT) {
              // A fresh nested instance is created and reads itself from the same protocol,
              // consuming its own fields up to its own STOP marker.
              struct.metadata = new ArticleMetadata();
              struct.metadata.read(iprot);
              struct.setMetadataIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TITLE
            if (schemeField.type == TType.STRING) {
              struct.title = iprot.readString();
              struct.setTitleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // AUTHOR
            if (schemeField.type == TType.STRING) {
              struct.author = iprot.readString();
              struct.setAuthorIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // PUBLISHED_AT
            if (schemeField.type == TType.STRUCT) {
              struct.published_at = new DateTime();
              struct.published_at.read(iprot);
              struct.setPublishedAtIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // SUMMARY
            if (schemeField.type == TType.STRING) {
              struct.summary = iprot.readString();
              struct.setSummaryIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // TYPE
            if (schemeField.type == TType.I32) {
              // ArticleType.findByValue turns the i32 into an enum constant. If that gives null
              // for a number the enum does not define, type stays unset.
              struct.type = ArticleType.findByValue(iprot.readI32());
              struct.setTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // UPLOADED_THUMBNAIL
            if (schemeField.type == TType.STRUCT) {
              struct.uploaded_thumbnail = new UploadedImage();
              struct.uploaded_thumbnail.read(iprot);
              struct.setUploadedThumbnailIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // THUMBNAILS
            if (schemeField.type == TType.MAP) {
              {
                TMap map = iprot.readMapBegin();
                // The HashMap is sized at twice the announced entry count, for example 8 for 4
                // entries. With the default load factor of 0.75 that holds them without rehashing.
                struct.thumbnails = new HashMap<String,HostedImage>(2*map.size);
                for (int i = 0; i < map.size; ++i)
                {
                  String key;
                  HostedImage val;
                  key = iprot.readString();
                  val = new HostedImage();
                  val.read(iprot);
                  struct.thumbnails.put(key, val);
                }
                iprot.readMapEnd();
              }
              struct.setThumbnailsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // WEB_URL
            if (schemeField.type == TType.STRING) {
              struct.web_url = iprot.readString();
              struct.setWebUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // WEB_HTML
            if (schemeField.type == TType.STRING) {
              struct.web_html = iprot.readString();
              struct.setWebHtmlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // BLOCKS
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // Each element is read as a nested struct in wire order, so list order is kept.
                // The list is presized to the announced count.
                struct.blocks = new ArrayList<ArticleBlock>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  ArticleBlock elem;
                  elem = new ArticleBlock();
                  elem.read(iprot);
                  struct.blocks.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setBlocksIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // RELATED_ITEMS
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                struct.related_items = new ArrayList<RelatedItem>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  RelatedItem elem;
                  elem = new RelatedItem();
                  elem.read(iprot);
                  struct.related_items.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setRelatedItemsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // INLINE_LINKS
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                struct.inline_links = new ArrayList<InlineLink>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  InlineLink elem;
                  elem = new InlineLink();
                  elem.read(iprot);
                  struct.inline_links.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setInlineLinksIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // SHARING
            if (schemeField.type == TType.STRUCT) {
              struct.sharing = new SharingBlock();
              struct.sharing.read(iprot);
              struct.setSharingIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped whole according to their wire type, so a newer writer can
            // add fields without breaking this reader.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd closes every field, including skipped ones, before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Nested structs are validated only after the whole struct has been read, so a failure here
      // leaves the instance already populated.
      struct.validate();
    }

    public void write(TProtocol oprot, Article struct) throws TException {
      // Validation runs before writeStructBegin, so a failing nested struct throws before any
      // bytes of this struct are written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Fields are written in ascending id order (2 to 14, then 19, 21, 22), not in declaration
      // order. Each is written only when non-null, and the inner isSet test checks that same
      // condition.
      if (struct.partner_api_id != null) {
        if (struct.isSetPartnerApiId()) {
          oprot.writeFieldBegin(PARTNER_API_ID_FIELD_DESC);
          oprot.writeString(struct.partner_api_id);
          oprot.writeFieldEnd();
        }
      }
      if (struct.title != null) {
        if (struct.isSetTitle()) {
          oprot.writeFieldBegin(TITLE_FIELD_DESC);
          oprot.writeString(struct.title);
          oprot.writeFieldEnd();
        }
      }
      if (struct.author != null) {
        if (struct.isSetAuthor()) {
          oprot.writeFieldBegin(AUTHOR_FIELD_DESC);
          oprot.writeString(struct.author);
          oprot.writeFieldEnd();
        }
      }
      if (struct.published_at != null) {
        if (struct.isSetPublishedAt()) {
          oprot.writeFieldBegin(PUBLISHED_AT_FIELD_DESC);
          struct.published_at.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.summary != null) {
        if (struct.isSetSummary()) {
          oprot.writeFieldBegin(SUMMARY_FIELD_DESC);
          oprot.writeString(struct.summary);
          oprot.writeFieldEnd();
        }
      }
      if (struct.original_url != null) {
        if (struct.isSetOriginalUrl()) {
          oprot.writeFieldBegin(ORIGINAL_URL_FIELD_DESC);
          oprot.writeString(struct.original_url);
          oprot.writeFieldEnd();
        }
      }
      if (struct.type != null) {
        if (struct.isSetType()) {
          oprot.writeFieldBegin(TYPE_FIELD_DESC);
          // The enum goes out as its integer value, which read maps back with findByValue.
          oprot.writeI32(struct.type.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.web_url != null) {
        if (struct.isSetWebUrl()) {
          oprot.writeFieldBegin(WEB_URL_FIELD_DESC);
          oprot.writeString(struct.web_url);
          oprot.writeFieldEnd();
        }
      }
      if (struct.web_html != null) {
        if (struct.isSetWebHtml()) {
          oprot.writeFieldBegin(WEB_HTML_FIELD_DESC);
          oprot.writeString(struct.web_html);
          oprot.writeFieldEnd();
        }
      }
      if (struct.uploaded_thumbnail != null) {
        if (struct.isSetUploadedThumbnail()) {
          oprot.writeFieldBegin(UPLOADED_THUMBNAIL_FIELD_DESC);
          struct.uploaded_thumbnail.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.blocks != null) {
        if (struct.isSetBlocks()) {
          oprot.writeFieldBegin(BLOCKS_FIELD_DESC);
          {
            // The list header records element type STRUCT and the count taken from size() at this
            // point, so the list must not change while it is being written.
            oprot.writeListBegin(new TList(TType.STRUCT, struct.blocks.size()));
            for (ArticleBlock block : struct.blocks)
            {
              block.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.related_items != null) {
        if (struct.isSetRelatedItems()) {
          oprot.writeFieldBegin(RELATED_ITEMS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRUCT, struct.related_items.size()));
            for (RelatedItem item : struct.related_items)
            {
              item.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.inline_links != null) {
        if (struct.isSetInlineLinks()) {
          oprot.writeFieldBegin(INLINE_LINKS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRUCT, struct.inline_links.size()));
            for (InlineLink link : struct.inline_links)
            {
              link.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.sharing != null) {
        if (struct.isSetSharing()) {
          oprot.writeFieldBegin(SHARING_FIELD_DESC);
          struct.sharing.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.metadata != null) {
        if (struct.isSetMetadata()) {
          oprot.writeFieldBegin(METADATA_FIELD_DESC);
          struct.metadata.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.thumbnails != null) {
        if (struct.isSetThumbnails()) {
          oprot.writeFieldBegin(THUMBNAILS_FIELD_DESC);
          {
            // The map header declares string keys, struct values and the current entry count.
            // Entries go out in HashMap iteration order, which readers must not rely on.
            oprot.writeMapBegin(new TMap(TType.STRING, TType.STRUCT, struct.thumbnails.size()));
            for (Map.Entry<String, HostedImage> entry : struct.thumbnails.entrySet())
            {
              oprot.writeString(entry.getKey());
              entry.getValue().write(oprot);
            }
            oprot.writeMapEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker ends the field list, and the reader's loop stops at it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Supplies a new tuple codec per lookup; the schemes map selects it when the protocol reports
   * TupleScheme.
   */
  private static class ArticleTupleSchemeFactory implements SchemeFactory {
    public ArticleTupleScheme getScheme() {
      return new ArticleTupleScheme();
    }
  }

  /**
   * Compact positional codec with no field ids or type tags. A 16-bit presence mask is followed by
   * each present value in _Fields declaration order, so writer and reader must share exactly this
   * field list and order.
   */
  private static class ArticleTupleScheme extends TupleScheme<Article> {

    @Override
    public void write(TProtocol prot, Article struct) throws TException {
      // The cast holds because this scheme is reached only when the protocol's scheme is
      // TupleScheme, which the tuple protocol reports.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks the i-th field of _Fields as present. For example, with only title and type
      // set, bits 3 and 7 are on.
      BitSet optionals = new BitSet();
      if (struct.isSetPartnerApiId()) {
        optionals.set(0);
      }
      if (struct.isSetOriginalUrl()) {
        optionals.set(1);
      }
      if (struct.isSetMetadata()) {
        optionals.set(2);
      }
      if (struct.isSetTitle()) {
        optionals.set(3);
      }
      if (struct.isSetAuthor()) {
        optionals.set(4);
      }
      if (struct.isSetPublishedAt()) {
        optionals.set(5);
      }
      if (struct.isSetSummary()) {
        optionals.set(6);
      }
      if (struct.isSetType()) {
        optionals.set(7);
      }
      if (struct.isSetUploadedThumbnail()) {
        optionals.set(8);
      }
      if (struct.isSetThumbnails()) {
        optionals.set(9);
      }
      if (struct.isSetWebUrl()) {
        optionals.set(10);
      }
      if (struct.isSetWebHtml()) {
        optionals.set(11);
      }
      if (struct.isSetBlocks()) {
        optionals.set(12);
      }
      if (struct.isSetRelatedItems()) {
        optionals.set(13);
      }
      if (struct.isSetInlineLinks()) {
        optionals.set(14);
      }
      if (struct.isSetSharing()) {
        optionals.set(15);
      }
      // The mask is written with a fixed width of 16 bits, one per field, and the reader must ask
      // for the same width.
      oprot.writeBitSet(optionals, 16);
      // Values follow in the same bit order with nothing between them. A field read in the wrong
      // order would misalign every later value.
      if (struct.isSetPartnerApiId()) {
        oprot.writeString(struct.partner_api_id);
      }
      if (struct.isSetOriginalUrl()) {
        oprot.writeString(struct.original_url);
      }
      if (struct.isSetMetadata()) {
        struct.metadata.write(oprot);
      }
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetAuthor()) {
        oprot.writeString(struct.author);
      }
      if (struct.isSetPublishedAt()) {
        struct.published_at.write(oprot);
      }
      if (struct.isSetSummary()) {
        oprot.writeString(struct.summary);
      }
      if (struct.isSetType()) {
        oprot.writeI32(struct.type.getValue());
      }
      if (struct.isSetUploadedThumbnail()) {
        struct.uploaded_thumbnail.write(oprot);
      }
      if (struct.isSetThumbnails()) {
        {
          // Collections carry only a bare i32 count before their entries, because the element
          // types are fixed by the schema and not written.
          oprot.writeI32(struct.thumbnails.size());
          for (Map.Entry<String, HostedImage> entry : struct.thumbnails.entrySet())
          {
            oprot.writeString(entry.getKey());
            entry.getValue().write(oprot);
          }
        }
      }
      if (struct.isSetWebUrl()) {
        oprot.writeString(struct.web_url);
      }
      if (struct.isSetWebHtml()) {
        oprot.writeString(struct.web_html);
      }
      if (struct.isSetBlocks()) {
        {
          oprot.writeI32(struct.blocks.size());
          for (ArticleBlock block : struct.blocks)
          {
            block.write(oprot);
          }
        }
      }
      if (struct.isSetRelatedItems()) {
        {
          oprot.writeI32(struct.related_items.size());
          for (RelatedItem item : struct.related_items)
          {
            item.write(oprot);
          }
        }
      }
      if (struct.isSetInlineLinks()) {
        {
          oprot.writeI32(struct.inline_links.size());
          for (InlineLink link : struct.inline_links)
          {
            link.write(oprot);
          }
        }
      }
      if (struct.isSetSharing()) {
        struct.sharing.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, Article struct) throws TException {
      // Reads must follow the writer's order exactly, since there are no ids to resynchronize on.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Width 16 matches writeBitSet in the writer. A clear bit leaves the field as it was; it
      // does not clear it.
      BitSet incoming = iprot.readBitSet(16);
      if (incoming.get(0)) {
        struct.partner_api_id = iprot.readString();
        struct.setPartnerApiIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.original_url = iprot.readString();
        struct.setOriginalUrlIsSet(true);
      }
      if (incoming.get(2)) {
        struct.metadata = new ArticleMetadata();
        struct.metadata.read(iprot);
        struct.setMetadataIsSet(true);
      }
      if (incoming.get(3)) {
        struct.title = iprot.readString();
        struct.setTitleIsSet(true);
      }
      if (incoming.get(4)) {
        struct.author = iprot.readString();
        struct.setAuthorIsSet(true);
      }
      if (incoming.get(5)) {
        struct.published_at = new DateTime();
        struct.published_at.read(iprot);
        struct.setPublishedAtIsSet(true);
      }
      if (incoming.get(6)) {
        struct.summary = iprot.readString();
        struct.setSummaryIsSet(true);
      }
      if (incoming.get(7)) {
        // Same enum mapping as the standard reader: a number that findByValue maps to null leaves
        // type unset.
        struct.type = ArticleType.findByValue(iprot.readI32());
        struct.setTypeIsSet(true);
      }
      if (incoming.get(8)) {
        struct.uploaded_thumbnail = new UploadedImage();
        struct.uploaded_thumbnail.read(iprot);
        struct.setUploadedThumbnailIsSet(true);
      }
      if (incoming.get(9)) {
        {
          // The TMap is built locally only to hold the count read from the stream. The key and
          // value types come from the schema, not the wire.
          TMap map = new TMap(TType.STRING, TType.STRUCT, iprot.readI32());
          struct.thumbnails = new HashMap<String,HostedImage>(2*map.size);
          for (int i = 0; i < map.size; ++i)
          {
            String key;
            HostedImage val;
            key = iprot.readString();
            val = new HostedImage();
            val.read(iprot);
            struct.thumbnails.put(key, val);
          }
        }
        struct.setThumbnailsIsSet(true);
      }
      if (incoming.get(10)) {
        struct.web_url = iprot.readString();
        struct.setWebUrlIsSet(true);
      }
      if (incoming.get(11)) {
        struct.web_html = iprot.readString();
        struct.setWebHtmlIsSet(true);
      }
      if (incoming.get(12)) {
        {
          // Same count-then-elements layout as the writer, with the list presized to the count.
          TList list = new TList(TType.STRUCT, iprot.readI32());
          struct.blocks = new ArrayList<ArticleBlock>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            ArticleBlock elem;
            elem = new ArticleBlock();
            elem.read(iprot);
            struct.blocks.add(elem);
          }
        }
        struct.setBlocksIsSet(true);
      }
      if (incoming.get(13)) {
        {
          TList list = new TList(TType.STRUCT, iprot.readI32());
          struct.related_items = new ArrayList<RelatedItem>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            RelatedItem elem;
            elem = new RelatedItem();
            elem.read(iprot);
            struct.related_items.add(elem);
          }
        }
        struct.setRelatedItemsIsSet(true);
      }
      if (incoming.get(14)) {
        {
          TList list = new TList(TType.STRUCT, iprot.readI32());
          struct.inline_links = new ArrayList<InlineLink>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            InlineLink elem;
            elem = new InlineLink();
            elem.read(iprot);
            struct.inline_links.add(elem);
          }
        }
        struct.setInlineLinksIsSet(true);
      }
      // Sharing, at bit 15, is the last value in the tuple layout.
      if (incoming.get(15)) {
        struct.sharing = new SharingBlock();
        struct.sharing.read(iprot);
        struct.setSharingIsSet(true);
      }
    }
  }

}
