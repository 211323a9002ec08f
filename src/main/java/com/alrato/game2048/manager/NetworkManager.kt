package com.alrato.game2048.manager

class NetworkManager {

    enum class NetworkState {
        DETECTING,
        DISCONNECTED,
        RECONNECTED
    }
}
