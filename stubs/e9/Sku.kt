// Stand-in name for the pay SDK's product: the same class as payment.Sku.
package e9

typealias Sku = payment.Sku
