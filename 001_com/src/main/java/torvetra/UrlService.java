package torvetra;

/**
 * Fetches an arbitrary URL that is passed in at call time, not taken from the base URL.
 */
public interface UrlService {
    @ayp
    @azf
    azk<aud> fetch(@azg String url);
}
