package quotes;

import java.util.ArrayList;

/**
 * The home screen's quotes; HomeActivity fills the list and shows one at random.
 */
public final class QuoteRepository {
    public static final ArrayList<String> quotes = new ArrayList<>();
}
