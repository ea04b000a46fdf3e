package app.util2;

import android.content.Context;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EmojiCompatLoader implements androidx.emoji2.text.l_2 {
    public final Context context;

    public EmojiCompatLoader(Context context) {
        this.context = context;
    }

    @Override
    public void a(FontCallback fontCallback) {
        androidx.emoji2.text.a_2 threadFactory = new androidx.emoji2.text.a_2("EmojiCompatInitializer");
        // No core threads and at most one worker, which exits after 15 idle seconds. The unbounded
        // deque queues extra loads instead of rejecting them.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new androidx.emoji2.text.o_2(this, fontCallback, threadPoolExecutor));
    }

    /**
     * Mode 1 keeps the application context instead of the given one, so holding it does not hold
     * an activity.
     */
    public EmojiCompatLoader(Context context, int i) {
        if (i != 1) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }
    }
}
