package providers;

// Stand-in for the carrier-billing SDK's provider factory: not the real SDK. Makes an instance of
// the named class, or null when it cannot.

public class ProviderFactory {
    @SuppressWarnings("unchecked")
    public static <T> T create(String className) {
        try {
            return (T) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
