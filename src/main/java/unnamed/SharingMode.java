/*
 * Gathers unrelated behaviors behind one class, whose mode byte picks the branch in create and
 * toString; four shared instances exist for modes 1 to 4. Its static helpers group text entries
 * into PhraseRule lists keyed by token count, and only keys with a Greek character are normalized
 * before splitting. Another helper checks a camera session's use cases, then its required
 * features, then its preferred features, before asking a DelegatingCallback to resolve a feature
 * group. The instance methods supply a byte-array pass-through, a count of one, a new
 * single-thread executor on each call and empty lifecycle hooks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SharingMode implements Transformer, ValueProvider, InstanceFactory, Startable, OwnerCallback {

    public static final SharingMode modeOne = new SharingMode((byte) 1);
    public static final SharingMode modeTwo = new SharingMode((byte) 2);
    public static final SharingMode modeThree = new SharingMode((byte) 3);
    public static final SharingMode modeFour = new SharingMode((byte) 4);

    public final byte mode;

    public SharingMode(byte mode) {
        this.mode = mode;
    }

    /**
     * A key that yields no non-empty tokens is skipped. The PhraseRule records whether the key was
     * normalized, and its last argument is true for keys absent from set. Example: keys "a b", "c"
     * and "d e" give {2: [a b, d e], 1: [c]}, with counts ordered by their first appearance.
     */
    public static LinkedHashMap groupEntriesByTokenCount(Map map, Set set) {
        LinkedHashMap result = new LinkedHashMap();
        for (Map.Entry entry2 : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry2.getKey();
            ScriptMatch value = (ScriptMatch) entry2.getValue();
            boolean langSure = containsGreek(key);
            String normalizedKey = null;
            if (langSure) {
                normalizedKey = TextFormatter.normalize(key);
            } else {
                normalizedKey = key;
            }
            Iterable matcher = GlutenDetector.whitespacePattern.split(normalizedKey, 0);

            ArrayList tokens = new ArrayList();
            // The split can yield empty strings, so only non-empty tokens are kept.
            for (Object obj2 : matcher) {
                String token = (String) obj2;
                if (token.length() > 0) {
                    tokens.add(token);
                }
            }
            if (!tokens.isEmpty()) {
                int tokenCount = tokens.size();
                Integer size = Integer.valueOf(tokenCount);

                Object existingList = result.get(size);
                if (existingList == null) {
                    existingList = new ArrayList();
                    result.put(size, existingList);
                }
                PhraseRule tokenList = new PhraseRule(
                            tokens,
                            langSure,
                            value,
                            !set.contains(key)
                        );
                ((List) existingList).add(tokenList);
            }
        }
        return result;
    }

    public static LinkedHashMap groupEntries(Map map) {
        // Uses ImmutableEmptySet.INSTANCE as the set, so the final PhraseRule flag is true for
        // each key that set does not hold.
        return groupEntriesByTokenCount(map, ImmutableEmptySet.INSTANCE);
    }

    /**
     * Returns true at the first character in U+0370 to U+03FF (Greek and Coptic) or U+1F00 to
     * U+1FFF (Greek Extended). An empty string gives false.
     */
    public static boolean containsGreek(String text) {
        for (int i = 0; i < text.length(); i++) {
            int charCode = text.charAt(i);
            if (!(('\u0370' <= charCode) && (charCode < '\u0400'))) {
                if (!(('\u1f00' <= charCode) && (charCode < '\u2000'))) {
                    continue;
                }
            }
            return true;
        }
        return false;
    }

    public static DelegatingCallback resolveFeatureGroup(CameraInfoSource cameraInfo, FeatureSessionConfig sessionConfig) {
        Set<CameraFeature> set = sessionConfig.requiredFeatures;
        List<CameraFeature> list = sessionConfig.preferredFeatures;
        List list2 = sessionConfig.useCases;
        // This resolver holds the camera info and does the group resolution once every check
        // passes.
        DelegatingCallback delegatingCallback = new DelegatingCallback(cameraInfo, (byte) 11);
        TagLog.debug("ResolvedFeatureGroup", "resolveFeatureGroup: sessionConfig = " + sessionConfig + ", lensFacing = " + cameraInfo.getLensFacing());
        // With no required and no preferred features there is nothing to resolve, so null is
        // returned before any check runs.
        if (set.isEmpty() && list.isEmpty()) {
            return null;
        }
        Object outcome = null;
        if (set.isEmpty() && list.isEmpty()) {
            Failures.illegalState("Must have at least one required or preferred feature");
            return null;
        }
        // The first use case of UNDEFINED type ends all checks and leads to the
        // IllegalArgumentException at the end.
        Iterator it = list2.iterator();
        while (true) {
            if (it.hasNext()) {
                CameraUseCase useCase = (CameraUseCase) it.next();
                if (UseCaseTypes.typeOf(useCase) == UseCaseType.UNDEFINED) {
                    outcome = new UnsupportedUseCaseResult(useCase);
                    break;
                }
            } else {
                // Required features are checked next. The first one that buildUnsupportedError
                // rejects ends in an IllegalArgumentException naming the missing requirement.
                Iterator it2 = set.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        UnsupportedFeatureException buildUnsupportedError = DelegatingCallback.buildUnsupportedError((CameraFeature) it2.next(), list2);
                        if (buildUnsupportedError != null) {
                            outcome = buildUnsupportedError;
                            break;
                        }
                    } else {
                        // A rejected preferred feature is not fatal. It is logged and dropped, and
                        // only the remaining features go to the resolver.
                        ArrayList arrayList = new ArrayList();
                        for (CameraFeature cameraFeature : list) {
                            UnsupportedFeatureException buildUnsupportedError2 = DelegatingCallback.buildUnsupportedError(cameraFeature, list2);
                            if (buildUnsupportedError2 != null) {
                                tagDebug(buildUnsupportedError2);
                            }
                            if (buildUnsupportedError2 == null) {
                                arrayList.add(cameraFeature);
                            }
                        }
                        TagLog.debug("DefaultFeatureGroupResolver", "resolveFeatureGroup: filteredPreferredFeatures = " + arrayList);
                        outcome = delegatingCallback.resolveFeatureGroup(sessionConfig, arrayList, 0, EmptyItems.INSTANCE);
                        break;
                    }
                }
                break;
            }
        }
        // A resolved result returns its feature group. An unsupported resolution reports an
        // illegal state and returns null, and any other unknown result type throws
        // NoWhenBranchMatchedException.
        if (outcome instanceof ResolvedGroupResult) {
            DelegatingCallback delegatingCallback2 = ((ResolvedGroupResult) outcome).featureGroup;
            TagLog.debug("ResolvedFeatureGroup", "resolvedFeatureGroup = " + delegatingCallback2);
            return delegatingCallback2;
        }
        if (outcome instanceof UnsupportedResolution) {
            Failures.illegalState("Feature group is not supported");
            return null;
        }
        if (!(outcome instanceof UnsupportedUseCaseResult)) {
            if (outcome instanceof UnsupportedFeatureException) {
                UnsupportedFeatureException unsupportedFeature = (UnsupportedFeatureException) outcome;
                StringBuilder sb = new StringBuilder(unsupportedFeature.requirement);
                sb.append(" must be added for ");
                sb.append(unsupportedFeature.feature);
                throw new IllegalArgumentException(sb.toString());
            }
            throw new kotlin.NoWhenBranchMatchedException();
        }
        UnsupportedUseCaseResult unsupportedUseCase = (UnsupportedUseCaseResult) outcome;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(unsupportedUseCase.useCase);
        sb2.append(" is not supported");
        throw new IllegalArgumentException(sb2.toString());
    }

    private static void tagDebug(UnsupportedFeatureException reason) {
        TagLog.debug("DefaultFeatureGroupResolver", "resolveFeatureGroup: filtered out preferred feature due to " + reason);
    }

    public static String normalizeKey(String str) {
        return TextFormatter.normalize(str);
    }

    @Override
    public void start() {
    }

    @Override
    public void onAttach(Owner owner) {
    }

    @Override
    public void onBind(int i, Owner owner, Adapter adapter) {
    }

    @Override
    public Object apply(Object input) {
        // The cast to byte[] makes any other non-null input throw ClassCastException, while null
        // passes through.
        return (byte[]) input;
    }

    @Override
    public Object create(DependencyContainer container) {
        // Mode 13 collects every RegisteredComponent from the container, and every other mode
        // builds a ClientInstance.
        return switch (mode) {
            case 13 -> new ComponentSet(
                    container.getAll(RegisteredComponent.class)
            );
            default -> {
                SharedContext sharedContext = (SharedContext) container.get(
                        SharedContext.class
                );
                // Both blocks lock ClientRegistry.class, and the inner one re-enters the same
                // monitor, which Java allows. Holding the lock makes the null check and the
                // assignment of ClientRegistry.cache one step, so concurrent calls here create at
                // most one ClassCache.
                synchronized (ClientRegistry.class) {
                    CacheKey cacheKey = new CacheKey();
                    synchronized (ClientRegistry.class) {
                        ClassCache lazyCache = ClientRegistry.cache;
                        if (lazyCache == null) {
                            lazyCache = new ClassCache((byte) 1);
                            ClientRegistry.cache = lazyCache;
                        }
                        lazyCache.get(cacheKey);
                    }
                }
                yield new ClientInstance();
            }
        };
    }

    @Override
    public String toString() {
        // Only mode 10 has its own text, and every other mode uses Object's default.
        return switch (mode) {
            case 10 -> "SharingStarted.Eagerly";
            default -> super.toString();
        };
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final Object get() {
        // Each call creates a separate executor with its own worker thread.
        ExecutorService newSingleThreadExecutor =
                Executors.newSingleThreadExecutor();
        return new ExecutorWrapper(newSingleThreadExecutor);
    }
}
