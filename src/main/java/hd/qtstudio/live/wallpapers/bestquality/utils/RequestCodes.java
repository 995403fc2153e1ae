/*
 * Holds integer request codes for permission and notification requests.
 */
package hd.qtstudio.live.wallpapers.bestquality.utils;

public class RequestCodes
{
    public static final Integer PERMISSION_REQUEST_CODE = 101;
    public static final Integer NOTIFICATION_REQUEST_CODE = 105;
}
