/*
 * Result carrying the products showcase model loaded from the self-employed repository.
 */
package app.registration2

import banking.ProductsShowcaseStateModel

class ProductsShowcaseState(val productsShowcaseStateModel: ProductsShowcaseStateModel) : RegistrationResult()
