/*
 * Loads one page of comments on the feeds executor and reports the outcome to a CommentsListView.
 * Results go through a main-thread Handler as codes: 1 for a list, 2 for failure and 1105 for no
 * comments. Because of this, view callbacks always arrive on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.daltedex.veeu.feeds.model.FeedsManager;
import com.daltedex.veeu.main.comments.model.item.Comment;
import com.daltedex.veeu.main.comments.model.item.CommentsList;

public class CommentsListPresenter {

    private CommentsListView view;

    private CommentsFetcher commentsRepository;

    public CommentsListPresenter(CommentsListView view) {
        this.view = view;
        this.commentsRepository = new CommentsFetcher();
    }

    public void fetchComments(final String docId, final String groupId, final int pageNum) {
        Logger.info("CommentsListPresenter", "fetch comments docId = [%s], pageNum = [%s] ", docId, pageNum);

        // Without a network context or connection, failure is reported immediately and nothing is
        // fetched.
        if (!isNetworkAvailable()) {
            uiHandler.sendEmptyMessage(2);
        } else {
            FetchCallback callback = new FetchCallback() {
                @Override
                public void onFetchSuccess(String uid) {
                    loadCommentsAsync(docId, groupId, pageNum);
                }
            };

            // Loads immediately only when a host exists and its requestAd accepts the callback.
            // Otherwise this returns, and a load happens only if onFetchSuccess is later invoked.
            if (AccountSession.getHost() == null || !AccountSession.getHost().requestAd(callback)) {
                return;
            }

            loadCommentsAsync(docId, groupId, pageNum);
        }
    }

    /**
     * Runs on the shared executor. The fetch result must be non-null, because it is dereferenced
     * directly. A null comments list maps to failure, a zero count to end, and anything else to
     * success with the list.
     */
    private void loadCommentsAsync(String docId, String groupId, int pageNum) {
        FeedsManager.getIns().getExecutorService().submit(() -> {
            CommentsList list = commentsRepository.fetchComments(docId, pageNum, groupId);
            if (list.getAllCommentsList() != null) {

                if (list.getCommentsCount() == 0) {
                    uiHandler.sendEmptyMessage(1105);
                } else {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = list;
                    uiHandler.sendMessage(msg);
                }

            } else {
                uiHandler.sendEmptyMessage(2);
            }
        });
    }

    // 1: 加载成功, 2: 加载失败, 1105: 没有评论
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    CommentsList list = (CommentsList) msg.obj;
                    if (view != null) {
                        view.onListSuccess(list);
                    }
                    break;
                case 2:
                    if (view != null) {
                        view.onListFailure();
                    }
                    break;
                case 1105:
                    if (view != null) {
                        view.onListEnd();
                    }
                    break;
            }
        }
    };

    /**
     * Needs both a context from AccountSession and a reported network connection.
     */
    private boolean isNetworkAvailable() {
        return AccountSession.getContext() != null && NetworkUtils.isNetworkAvailable(AccountSession.getContext());
    }

    /**
     * Only onListSuccess, onListFailure and onListEnd are called by this presenter.
     */
    public interface CommentsListView {
        void onListSuccess(CommentsList list);

        void onListFailure();

        void onPostFailure();

        void onListEnd();

        void onPostSuccess(Comment comment);
    }
}
