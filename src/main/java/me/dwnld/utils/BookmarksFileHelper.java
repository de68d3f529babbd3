/*
 * Stores bookmarked articles as one file per article, named by entity id, in a private app
 * directory whose name starts with the partner API id. Each operation is wrapped in
 * Observable.fromCallable, so file access happens only on subscription, on the caller's scheduler,
 * and failures arrive as onError. Saving writes the article's toString text, and both readers
 * parse that text back with Gson, so a round trip depends on toString producing JSON. Listing
 * turns each file into a light Article, while getStoredConstructedArticle returns the full stored
 * object.
 */
package me.dwnld.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.dwnld.App;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.core.PropertyManager;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.article_elements.ConstructedArticle;

import rx.Observable;

public abstract class BookmarksFileHelper {
    public static final String TAG = BookmarksFileHelper.class.getSimpleName();
    private static final String BOOKMARK_DIR_NAME = "_bookmarksDIR";

    public static Observable<File> saveArticleBookMark(final ConstructedArticle constructedArticle) {
        Observable<File> bookmarkObservable = Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                // getDir creates the directory if needed. FileOutputStream empties an existing
                // file, so bookmarking the same entity id again replaces its content.
                File bookmarksDirectory = App.getInstance().getDir(getBookmarkDirName(), Context.MODE_PRIVATE);
                File myFile = new File(bookmarksDirectory, String.valueOf(constructedArticle.getEntityId()));
                FileOutputStream fos = new FileOutputStream(myFile);
                try {
                    // getBytes uses the platform default charset, the same charset the
                    // InputStreamReader in the readers decodes with.
                    fos.write(constructedArticle.toString().getBytes());
                } finally {
                    fos.close();
                }
                // The analytics event fires only after the write has succeeded; a failed write
                // skips it and errors the Observable.
                AnalyticsApp.getInstance().articleFavorited(constructedArticle, true);
                return myFile;
            }
        });
        return bookmarkObservable;
    }

    public static Observable<Boolean> removeBookmark(final Integer entityId) {
        Observable<Boolean> removeBookmarkObservable = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                File bookmarksDirectory = App.getInstance().getDir(getBookmarkDirName(), Context.MODE_PRIVATE);
                // A null entityId becomes the file name "null", which is never written by
                // saveArticleBookMark, so the result is false.
                File bookmarkFile = new File(bookmarksDirectory.getAbsolutePath() + "/" + String.valueOf(entityId));
                if (bookmarkFile.exists()) {
                    // This emits false when the file is missing or could not be deleted, and true
                    // only after a real delete.
                    return bookmarkFile.delete();
                } else {
                    return false;
                }
            }
        });
        return removeBookmarkObservable;
    }

    public static Observable<Boolean> isBookmarked(final int entityId) {
        Observable<Boolean> bookmarkObservable = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                File bookmarksDirectory = App.getInstance().getDir(getBookmarkDirName(), Context.MODE_PRIVATE);
                File bookmarkFile = new File(bookmarksDirectory.getAbsolutePath() + "/" + String.valueOf(entityId));
                // Only the file's existence is checked; its content is not read.
                if (bookmarkFile.exists()) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        return bookmarkObservable;
    }

    public static Observable<List<Article>> getBookmarks() {
        Observable<List<Article>> allBookmarksObservable = Observable.fromCallable(new Callable<List<Article>>() {
            @Override
            public List<Article> call() throws Exception {
                List<Article> bookmarks = new ArrayList<>();
                File bookmarksDirectory = App.getInstance().getDir(getBookmarkDirName(), Context.MODE_PRIVATE);
                // The list follows listFiles order, which is not sorted by title or save time.
                for (final File bookmark : bookmarksDirectory.listFiles()) {
                    // skip sub directories
                    if (!bookmark.isDirectory()){
                        // One unreadable or unparsable file fails the whole Observable, rather
                        // than being skipped.
                        bookmarks.add(getArticleFromFile(bookmark));
                    }
                }
                return bookmarks;
            }
        });
        return allBookmarksObservable;
    }

    /**
     * Builds a list-row Article from a stored file, using the thumbnail as its image and the
     * effective summary as its summary; other stored fields are dropped.
     */
    private static Article getArticleFromFile(File articleFile) throws Exception {
        FileInputStream fis = new FileInputStream(articleFile);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fis));
        StringBuilder stringBuilder = new StringBuilder();
        String bufferedReaderLine;
        // Lines are joined with newlines, which Gson treats as whitespace.
        while ((bufferedReaderLine = bufferedReader.readLine()) != null) {
            stringBuilder.append(bufferedReaderLine).append("\n");
        }
        bufferedReader.close();
        fis.close();
        ConstructedArticle constructedArticle = Utils.getGson().fromJson(stringBuilder.toString(), ConstructedArticle.class);
        Article article = new Article();
        article.setEntityId(constructedArticle.getEntityId());
        article.setTitle(constructedArticle.getTitle());
        article.setImageUrl(constructedArticle.getThumbnailUrl());
        article.setSummary(constructedArticle.getEffectiveSummary());
        article.setDataPath(constructedArticle.getDataPath());
        article.setAuthor(constructedArticle.getAuthor());
        return article;
    }

    public static Observable<ConstructedArticle> getStoredConstructedArticle(final Integer articleEntityId) {
        Observable<ConstructedArticle> constructedArticleObservable = Observable.fromCallable(new Callable<ConstructedArticle>() {
            @Override
            public ConstructedArticle call() throws Exception {
                // The Integer is unboxed here, so a null id fails the Observable with a
                // NullPointerException.
                return getConstructedArticleFromArticleId(articleEntityId);
            }
        });
        return constructedArticleObservable;
    }

    private static ConstructedArticle getConstructedArticleFromArticleId(int articleEntityId) throws Exception {
        File bookmarksDirectory = App.getInstance().getDir(getBookmarkDirName(), Context.MODE_PRIVATE);
        File articleFile = new File(bookmarksDirectory.getAbsolutePath() + "/" + String.valueOf(articleEntityId));
        // A missing bookmark throws FileNotFoundException, which reaches the subscriber as
        // onError.
        FileInputStream fis = new FileInputStream(articleFile);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fis));
        StringBuilder stringBuilder = new StringBuilder();
        String bufferedReaderLine;
        while ((bufferedReaderLine = bufferedReader.readLine()) != null) {
            stringBuilder.append(bufferedReaderLine).append("\n");
        }
        bufferedReader.close();
        fis.close();
        ConstructedArticle constructedArticle = Utils.getGson().fromJson(stringBuilder.toString(), ConstructedArticle.class);
        return constructedArticle;
    }

    /**
     * The partner id prefix gives each partner id its own bookmark directory, and all operations
     * above resolve the directory through this method.
     */
    private static String getBookmarkDirName() {
        return PropertyManager.getInstance().getPartnerApiId() + BOOKMARK_DIR_NAME;
    }
}
