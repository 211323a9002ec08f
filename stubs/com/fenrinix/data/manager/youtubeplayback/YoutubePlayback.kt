// Stand-in for com.fenrinix.data.manager.youtubeplayback.YoutubePlayback (the maker's ads
// library): a video to play in an ad session.
package com.fenrinix.data.manager.youtubeplayback

class YoutubePlayback(val videoId: String)
