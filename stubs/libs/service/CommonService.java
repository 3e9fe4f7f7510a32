// Stand-in for an unnamed ML Kit common class: the shared service that ServiceHolder pairs with its logger.
package service;

public class CommonService {
}
