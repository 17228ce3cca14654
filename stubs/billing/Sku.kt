// Stand-in name for the pay SDK's product: the same class as payment.Sku.
package billing

typealias Sku = payment.Sku
