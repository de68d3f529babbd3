/*
 * Decides an ArticleState for each article from its publish time, two launch times and a set of
 * read article ids. The first launch time is stored in SharedPreferences when the singleton is
 * first built. The previous launch time is taken from preferences by onAppStarted. Read ids are
 * loaded from a cache file named per partner, and the whole set is rewritten on a background
 * thread after each onArticleRead. stateForArticle returns New only after onAppStarted has loaded
 * a non-zero previous launch.
 */
package me.dwnld.articles;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;

import me.dwnld.AbstractActivityMain;
import me.dwnld.App;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.network.objects.Article;
import me.dwnld.utils.DLog;
import me.dwnld.utils.EmptySubscriber;
import me.dwnld.utils.Utils;

import org.joda.time.format.DateTimeFormat;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * I answer the following question about a {@link me.dwnld.core.network.objects.Article}:
 * <ol>
 * <li>Should this article be considered published yet?</li>
 * <li>If we've published this article before, should we consider this article "new"?</li>
 * <li>Should we display this article as "already read", potentially with some styling added
 * to mark it as already read?</li>
 * </ol>
 */
public final class ArticleStateManager {
	static final Random RANDOM = new Random();

	static final boolean DEBUGGING_UNREAD_ARTICLES = false;

	private static final String TAG = Utils.createLogTag(ArticleStateManager.class);
	private static final String PREFS = "ArticleStateManager_Prefs";
	private static final String LAST_LAUNCH = "LAST_LAUNCH";
	private static final String FIRST_LAUNCH = "FIRST_LAUNCH";

	private static ArticleStateManager INSTANCE;

	/**
	 * Lazily creates the instance under the class lock, so concurrent first calls share one
	 * instance.
	 */
	@NonNull public static synchronized ArticleStateManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ArticleStateManager();
		}
		return INSTANCE;
	}

	/**
	 * Zeroes the stored last launch and drops the instance, so the next getInstance rebuilds it
	 * and rereads the file. The stored first launch survives, and the next onAppStarted reads 0,
	 * so nothing counts as New until the start after that.
	 */
	public static void reset() {
		if (INSTANCE != null) {
			INSTANCE.mPrefs.edit().putLong(LAST_LAUNCH, 0).apply();
		}
		INSTANCE = null;
	}

    private final SharedPreferences mPrefs;
    /**
     * The set is written while holding its own monitor in onArticleRead and save. In read it is
     * filled while holding the manager's lock.
     */
    private final Set<Integer> mReadArticleIds = new HashSet<>();
    private final long mFirstLaunchDate;
    private long mLastLaunchDate;

	private ArticleStateManager() {
		mPrefs = App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);

        // On the very first construction there is no stored value, so the current time becomes the
        // first launch date. Later constructions read it back and write the same value again.
        final long firstLaunchMs = mPrefs.getLong(FIRST_LAUNCH,
                System.currentTimeMillis());
		mPrefs.edit().putLong(FIRST_LAUNCH, firstLaunchMs).apply();
        mFirstLaunchDate = firstLaunchMs;

        // The read ids are loaded before the constructor returns, so they are in place before any
        // state query.
        read();
	}

	private String getFileName() {
		String partnerApiId = PropertyManager.getInstance().getPartnerApiId();
		// Each partner id gets its own file, e.g. partner id "42" uses
		// articleState_read_articles_42.dat, so read ids are kept apart per partner.
		return "articleState_read_articles_" + partnerApiId + ".dat";
	}

	private void save() {
		// Serialization runs on the io scheduler. Its boolean result goes to EmptySubscriber, so
		// failures show only in the logs.
		rx.Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final File file = new File(App.getInstance().getCacheDir(), getFileName());

                FileOutputStream out = null;
                ObjectOutputStream ous = null;
                boolean success = true;

                try {
                    // createNewFile returns false when the file already exists, so this counts as
                    // an error only if the file still does not exist afterwards.
                    if (!file.createNewFile() && !file.exists()) {
                        DLog.logException(TAG, new IOException("Cannot create file: " + getFileName()));
                        return false;
                    }

                    out = new FileOutputStream(file);
                    ous = new ObjectOutputStream(out);

                    // Holding the set's lock while serializing keeps onArticleRead from adding an
                    // id in the middle of a write.
                    synchronized (mReadArticleIds) {
                        ous.writeObject(mReadArticleIds);
                    }
                } catch (Exception e) {
                    success = false;
                    DLog.logException(TAG, new IOException("Cannot save readArticleIds from file: " + getFileName()));
                } finally {
                    if (ous != null) {
                        try {
                            ous.flush();
                            ous.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (out != null) {
                        try {
                            out.flush();
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                return success;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptySubscriber());
	}

    /**
     * On first use the file does not exist. The resulting FileNotFoundException is caught as an
     * IOException, so the set stays empty.
     */
    private synchronized void read() {
        final File file = new File(App.getInstance().getCacheDir(), getFileName());
        FileInputStream fis = null;
        ObjectInputStream ois;
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            Collection<Integer> readArticleIds = (Collection<Integer>) ois.readObject();
            mReadArticleIds.addAll(readArticleIds);
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

	public long getFirstLaunchDate() {
		return mFirstLaunchDate;
	}

	public synchronized long getLastLaunchDate() {
		return mLastLaunchDate;
	}

	/**
	 * Call this method when the app is started. I remember the previous launch date and store the current one.
	 * @param activityMain the activity that was started
	 */
	public synchronized void onAppStarted(AbstractActivityMain activityMain) {
		// Reads the previous launch, 0 if none, and then stores the current time. With starts at
		// T1 and then T2, the second start leaves mLastLaunchDate at T1.
		mLastLaunchDate = mPrefs.getLong(LAST_LAUNCH, 0L);
		mPrefs.edit().putLong(LAST_LAUNCH, System.currentTimeMillis()).apply();
		DLog.d(TAG, "Last launch date: " + DateTimeFormat.mediumDateTime().print(mLastLaunchDate));
	}

	/**
	 * Call this method when an article is read. I will persist this information to disk.
	 * @param article the article that was read
	 */
	public synchronized void onArticleRead(Article article) {
		if (article != null) {
			synchronized (mReadArticleIds) {
				// Adding an id that is already present changes nothing, but the whole set is still
				// saved again below.
				mReadArticleIds.add(article.getEntityId());
			}
			DLog.d(TAG, "onArticleRead " + article.getTitle() + " " + article.getEntityId());
			save();
		}
		else {
			DLog.logException(TAG, new NullPointerException("null article passed to ArticleStateManager"));
		}
	}

	/**
	 * Checks run in this order: a publishedAt of 0 or less is Unpublished. Anything published
	 * before the first launch, or already read, is Read. Anything published after a known last
	 * launch is New. Everything else, including a null article, is Unread. For example, with first
	 * launch 1000 and last launch 5000: 800 gives Read, an unread 6000 gives New, and 3000 gives
	 * Unread.
	 */
	public ArticleState stateForArticle(Article article) {
		if (article != null) {
			long publishedAt = article.getPublishedAt();
			DLog.d(TAG, "article " + article.getTitle() + " published at : " + publishedAt);
			if (publishedAt <= 0)
				return ArticleState.Unpublished;

			boolean articleHasBeenPublished = (publishedAt < mFirstLaunchDate);
			if (articleHasBeenPublished || mReadArticleIds.contains(article.getEntityId()))
				return ArticleState.Read;

			if (mLastLaunchDate > 0 && publishedAt > mLastLaunchDate)
				return ArticleState.New;
		}
		else {
			DLog.logException(TAG, new NullPointerException("null article passed to ArticleStateManager"));
		}

		return ArticleState.Unread;
	}

	/**
	 * @param article The article
	 * @return Whether the article is unread; currently always false.
	 */
	public boolean isArticleUnread(Article article) {
		return false;
	}
}
