/*
 * Carries the data for one related-article list entry: title, image URL, article id, web content
 * URL and data path. The constructor sets all of them and setters can replace them. Whether the
 * entry uses the image style is fixed at construction and decides the type code it reports.
 */
package me.dwnld.core.view.article;

public class RelatedListItemBlock extends ArticleBlock {

	private String mArticleTitle = "";
	private String mUrl = "";

	/**
	 * No setter exists, so this flag stays as constructed; true makes getType return 12 and false
	 * makes it return 11.
	 */
	private boolean mImageStyle = false;

    int mArticleId = -1;
    String mWebContentUrl = "";
    String mDataPath = "";

	public RelatedListItemBlock(final String articleTitle, final String articleImageUrl, final int articleId, String webContentUrl, String dataPath, boolean isImageStyle) {

		mArticleTitle = articleTitle;
		mUrl = articleImageUrl;
        mImageStyle = isImageStyle;

        mWebContentUrl = webContentUrl;
        mDataPath = dataPath;
        mArticleId = articleId;
	}

	public String getArticleTitle() {
		return mArticleTitle;
	}

	public void setArticleTitle(String mArticleTitle) {
		this.mArticleTitle = mArticleTitle;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String mUrl) {
		this.mUrl = mUrl;
	}

    public String getWebContentUrl() {
        return mWebContentUrl;
    }

    public void setWebContentUrl(String mWebContentUrl) {
        this.mWebContentUrl = mWebContentUrl;
    }

    public int getArticleId() {
        return mArticleId;
    }

    public void setArticleId(int mArticleId) {
        this.mArticleId = mArticleId;
    }

    public String getDataPath() {
        return mDataPath;
    }

    public void setDataPath(String mDataPath) {
        this.mDataPath = mDataPath;
    }

    @Override
	public int getType() {
		return mImageStyle ? 12 : 11;
	}

    /**
     * Returns a constant instead of an inherited priority field, so this block always reports
     * Integer.MAX_VALUE.
     */
    @Override
    public int getPositionPriority() {
        return Integer.MAX_VALUE;
    }
}
