package hd.qtstudio.live.wallpapers.bestquality.activities;

/**
 * The owner that FeedbackSenderRequest and its two listeners hold; they read nothing from it.
 */
class FeedbackSender {
}
