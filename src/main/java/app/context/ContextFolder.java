package app.context;

import func.Lambda;

import functions.BinaryFunction;

import interception.InterceptorKey;

import support.Checks;

/* Mode 0 joins elements into a string, mode 1 merges an element into a context. */
public final class ContextFolder extends Lambda implements BinaryFunction {
    public final int mode;
    public static final ContextFolder MERGE_CONTEXTS = new ContextFolder(1);
    public static final ContextFolder CONCAT_STRINGS = new ContextFolder(0);

    /**
     * The arity of 2 given to Lambda matches the two-argument invoke.
     */
    public ContextFolder(int i) {
        super(2);
        this.mode = i;
    }

    @Override
    public final Object invoke(Object accumulator, Object item) {
        switch (this.mode) {
            case 0:
                String str = (String) accumulator;
                Element element = (Element) item;
                Checks.checkNotNull(str, "acc");
                Checks.checkNotNull(element, "element");
                // An empty accumulator means this is the first element, so no separator is added.
                // Folding A and then B gives "A, B".
                if (str.length() == 0) {
                    return element.toString();
                }
                return str + ", " + element;
            default:
                CoroutineContextChain coroutineContextChain = (CoroutineContextChain) accumulator;
                Element element2 = (Element) item;
                Checks.checkNotNull(coroutineContextChain, "acc");
                Checks.checkNotNull(element2, "element");
                // Any existing element with the same key is dropped first, so the incoming element
                // replaces it instead of sitting beside it.
                CoroutineContextChain remaining = coroutineContextChain.minusKey(element2.getKey());
                EmptyContext emptyContext = EmptyContext.INSTANCE;
                if (remaining != emptyContext) {
                    InterceptorKey interceptorKey = InterceptorKey.INSTANCE;
                    Interceptor interceptor = (Interceptor) remaining.get(interceptorKey);
                    if (interceptor == null) {
                        // With no interceptor present, the new element goes in front of whatever
                        // remains.
                        return new LinkedContext(element2, remaining);
                    }
                    // Keep the interceptor as the outermost element
                    CoroutineContextChain remainingWithoutInterceptor = remaining.minusKey(interceptorKey);
                    return remainingWithoutInterceptor == emptyContext ? new LinkedContext(interceptor, element2) : new LinkedContext(interceptor, new LinkedContext(element2, remainingWithoutInterceptor));
                }
                // Nothing else remained, so the merged result is just the new element.
                return element2;
        }
    }
}
