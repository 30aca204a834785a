package api;

// Stand-in for the carrier-billing SDK's API client: not the real SDK. The stand-in's request
// reaches no server, so the client keeps nothing.

public class ApiClient {
    public ApiClient(int sdkVersion, String apiUrl) {
    }
}
