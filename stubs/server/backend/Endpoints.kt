// Part of the local replacement for the app's backend, test code only.
package backend

/** Every endpoint group the local backend answers. Add a new area's group here. */
object Endpoints {
    val groups: List<EndpointGroup> = listOf(
        AuthEndpoints,
        ConfigEndpoints,
        RoomEndpoints,
        WalletEndpoints,
        SocialEndpoints,
        ProfileEndpoints,
        BusinessEndpoints,
        PartnerEndpoints,
        GamesEndpoints,
        CallEndpoints,
        PremiumEndpoints,
        DevTestEndpoints,
        DeskEndpoints,
        AccountEndpoints,
        UpdateEndpoints,
    )
}
