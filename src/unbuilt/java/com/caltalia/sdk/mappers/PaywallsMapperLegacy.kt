/*
 * Turns paywall DTOs into CaltaliaPaywall domain objects by passing fields through positionally,
 * parsing the json string with Parser into a map and building one CaltaliaProduct per item. The
 * list overload applies the single mapper to each element in order.
 */
package com.caltalia.sdk.mappers

import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaPaywallScreen
import com.caltalia.sdk.domain.CaltaliaProduct
import com.caltalia.sdk.internal.data.dto.CaltaliaPaywallDto
import com.caltalia.sdk.parser.Parser

internal class PaywallsMapperLegacy(
    private val parser: Parser,
) {
    fun map(paywallDto: CaltaliaPaywallDto): CaltaliaPaywall {
        return CaltaliaPaywall(
            paywallDto.id,
            paywallDto.name,
            paywallDto.identifier,
            paywallDto.default,
            parser.fromJson(paywallDto.json, MutableMap::class.java),
            paywallDto.items.map {
                // Each product copies its parent paywall's identifier and id, and this mapper
                // leaves the three null arguments unset.
                CaltaliaProduct(
                    it.id,
                    it.productId,
                    it.name,
                    it.store,
                    it.basePlanId,
                    null,
                    null,
                    paywallDto.identifier,
                    null,
                    paywallDto.id,
                    it.itemId
                ).apply {
                    properties = it.properties
                }
            },
            paywallDto.screen?.let { CaltaliaPaywallScreen(it.id, it.defaultURL, it.urls) },
            paywallDto.experimentName,
            paywallDto.variationName,
            paywallDto.variationIdentifier,
            paywallDto.fromPaywall,
            null,
            null,
        )
    }

    fun map(dto: List<CaltaliaPaywallDto>): List<CaltaliaPaywall> {
        return dto.map {
            map(it)
        }
    }
}
