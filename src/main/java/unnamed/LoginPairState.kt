package unnamed

/**
 * Node budget of one login-pair check: how many nodes the window search has visited so far.
 */
class LoginPairState {
    var visitedNodes: Int = 0
}
