package me.dwnld.core.network.objects.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one search hit. Keys with a leading underscore map to the capitalized fields.
 */
public class Hit {
    @SerializedName("_index")
    @Expose
    private String Index;
    @SerializedName("_type")
    @Expose
    private String Type;
    @SerializedName("_id")
    @Expose
    private String Id;
    @SerializedName("_score")
    @Expose
    private double Score;
    /**
     * The field shares its type's name. In expressions inside this class, Source means the field,
     * and in type positions it means the class.
     */
    @SerializedName("_source")
    @Expose
    private Source Source;
    @SerializedName("highlight")
    @Expose
    private Highlight highlight;
    @SerializedName("article_summary")
    @Expose
    private ArticleSummary articleSummary;

    /**
     * Gets Index
     *
     * @return value of Index
     */
    public String getIndex() {
        return Index;
    }

    /**
     * Sets new Index
     *
     * @param Index New value of Index
     */
    public void setIndex(String Index) {
        this.Index = Index;
    }

    /**
     * Gets Type
     *
     * @return value of Type
     */
    public String getType() {
        return Type;
    }

    /**
     * Sets new Type
     *
     * @param Type New value of Type
     */
    public void setType(String Type) {
        this.Type = Type;
    }

    /**
     * Gets Id
     *
     * @return value of Id
     */
    public String getId() {
        return Id;
    }

    /**
     * Sets new Id
     *
     * @param Id New value of Id
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    /**
     * Gets Score
     *
     * @return value of Score
     */
    public double getScore() {
        return Score;
    }

    /**
     * Sets new Score
     *
     * @param Score New value of Score
     */
    public void setScore(double Score) {
        this.Score = Score;
    }

    /**
     * Gets Source
     *
     * @return value of Source
     */
    public Source getSource() {
        return Source;
    }

    /**
     * Sets new Source
     *
     * @param Source New value of Source
     */
    public void setSource(Source Source) {
        this.Source = Source;
    }

    /**
     * Gets highlight
     *
     * @return value of highlight
     */
    public Highlight getHighlight() {
        return highlight;
    }

    /**
     * Sets new highlight
     *
     * @param highlight New value of highlight
     */
    public void setHighlight(Highlight highlight) {
        this.highlight = highlight;
    }

    /**
     * Gets articleSummary
     *
     * @return value of articleSummary
     */
    public ArticleSummary getArticleSummary() {
        return articleSummary;
    }

    /**
     * Sets new articleSummary
     *
     * @param articleSummary New value of articleSummary
     */
    public void setArticleSummary(ArticleSummary articleSummary) {
        this.articleSummary = articleSummary;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance is never equal to a Hit.
        if (o == null || getClass() != o.getClass()) return false;

        Hit hit = (Hit) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. ArticleSummary
        // declares no equals, so that part compares references. Hits deserialized separately are
        // unequal unless both summaries are null.
        return Double.compare(hit.Score, Score) == 0 && (Index != null ? Index.equals(hit.Index) : hit.Index == null) && (Type != null ? Type.equals(hit.Type) : hit.Type == null) && (Id != null ? Id.equals(hit.Id) : hit.Id == null) && (Source != null ? Source.equals(hit.Source) : hit.Source == null) && (highlight != null ? highlight.equals(hit.highlight) : hit.highlight == null) && (articleSummary != null ? articleSummary.equals(hit.articleSummary) : hit.articleSummary == null);

    }

    @Override
    public int hashCode() {
        // Hashes only Id, which stays consistent with equals because equal hits share Id. A null
        // Id hashes to 0, and hits that share an Id but differ elsewhere collide without being
        // equal.
        return Id != null ? Id.hashCode() : 0;
    }
}
