/*
 * Gson model of one page. The annotations map the snake_case JSON keys to the camel-case fields.
 */
package pexels.video;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/** One page of Pexels videos/search. */
public class PexelVideoResponse {
    private int page;
    @SerializedName("per_page") private int perPage;
    @SerializedName("total_results") private int totalResults;
    @SerializedName("next_page") private String nextPage;
    /**
     * Gson runs the implicit no-arg constructor, so the list stays empty when the JSON has no
     * videos key.
     */
    private List<Video> videos = new ArrayList<>();

    public int getPage() { return page; }
    public int getPerPage() { return perPage; }
    public int getTotalResults() { return totalResults; }
    public String getNextPage() { return nextPage; }
    public List<Video> getVideos() { return videos; }
}
