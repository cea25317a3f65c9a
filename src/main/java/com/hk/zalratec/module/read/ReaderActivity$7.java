package com.hk.zalratec.module.read;

import com.hk.zalratec.ad.AdRewardManager;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.bookshelf.BookRecordManager;
import com.hk.zalratec.callback.UnlockListener;
import com.hk.zalratec.module.read.setting.JoinBookshelfDialog;

/**
 * Unlock prompt callbacks for ReaderActivity.
 */
class ReaderActivity$7 implements UnlockListener {
    final ReaderActivity this$0;

    ReaderActivity$7(ReaderActivity readerActivity) {
        this.this$0 = readerActivity;
    }

    @Override
    public void unlockCancel() {
        // If the book is already on the shelf, the reader closes. Otherwise the user is offered
        // the join-bookshelf dialog instead of leaving.
        boolean isBookInShelf = BookRecordManager.getInstance().getDao().isBookInShelf(this.this$0.mCollBook.getId());
        this.this$0.hideReadMenu();
        if (isBookInShelf) {
            this.this$0.finish();
        } else {
            new JoinBookshelfDialog(this.this$0, this.this$0.mCollBook).show();
        }
    }

    @Override
    public void unlockClick() {
        EventLogger.logEvent("event_dialog_reward_play", "新用户引导弹窗");
        // The event is logged before the ad is shown. The reward outcome goes to the activity's
        // chapterAdRewardCallbackListener.
        AdRewardManager.getInstance().showRewardAd(this.this$0, this.this$0.chapterAdRewardCallbackListener);
    }
}
