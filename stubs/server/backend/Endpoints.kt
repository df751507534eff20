// Part of the local replacement for the app's backend, test code only.
package backend

/** Every endpoint group the local backend answers. Add a new area's group here. */
object Endpoints {
    val groups: List<EndpointGroup> = listOf(
        AuthEndpoints,
        ConfigEndpoints,
        RoomEndpoints,

        // sw
        WalletEndpoints,

        // so
        SocialEndpoints,

        // st
        ProfileEndpoints,

        // bz
        BusinessEndpoints,

        // nv
        PartnerEndpoints,
        GamesEndpoints,
        CallEndpoints,
        PremiumEndpoints,

        // rm

        // te
        DevTestEndpoints,
        // region bk
        DeskEndpoints,
        AccountEndpoints,
        // endregion
        // region co
        UpdateEndpoints,
        // endregion co
    )
}
