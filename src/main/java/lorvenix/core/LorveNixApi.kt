package lorvenix.core

/**
 * The API that callers name LorveNixApi is MainApi itself; the alias names they call on it stand
 * beside their callers (app/feed/DiscoveryApi.kt).
 */
typealias LorveNixApi = MainApi
