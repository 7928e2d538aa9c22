package lorvenix.core

/** One shared resource of a group (GroupResourcesResponse.items): the model GroupResourceItem, as ServiceFactory2 kind 7 serializes the list. */
typealias GroupDocument = GroupResourceItem
