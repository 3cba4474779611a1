import Routes.{prefix => _prefix, defaultPrefix => _defaultPrefix}
import play.api.mvc.{Call, PathBindable}
import play.core.Router.dynamicString

package controllers {

class ReverseDashboard {

def index(): Call = {
   Call("GET", _prefix)
}

}

class ReverseApplication {

def login(): Call = {
   Call("GET", _prefix + { _defaultPrefix } + "login")
}

def authenticate(): Call = {
   Call("POST", _prefix + { _defaultPrefix } + "login")
}

def logout(): Call = {
   Call("GET", _prefix + { _defaultPrefix } + "logout")
}

}

class ReverseAssets {

def at(file:String): Call = {
   Call("GET", _prefix + { _defaultPrefix } + "assets/" + implicitly[PathBindable[String]].unbind("file", file))
}

}

class ReverseSettingsController {

def failoverIndex(): Call = {
   Call("GET", _prefix + { _defaultPrefix } + "settings/failover")
}

def failoverEdit(): Call = {
   Call("GET", _prefix + { _defaultPrefix } + "settings/failover/edit")
}

def failoverSave(): Call = {
   Call("POST", _prefix + { _defaultPrefix } + "settings/failover")
}

def failoverTestConnection(): Call = {
   Call("POST", _prefix + { _defaultPrefix } + "settings/failover/test")
}

def failoverConfigDelete(): Call = {
   Call("GET", _prefix + { _defaultPrefix } + "settings/failover/delete")
}

def deleteMyFailover(): Call = {
   Call("GET", _prefix + { _defaultPrefix } + "settings/failover/delete-my-failover")
}

}

class ReverseApi {

def validateConnection(): Call = {
   Call("POST", _prefix + { _defaultPrefix } + "api/validate-connection")
}

def failoverUrl(): Call = {
   Call("POST", _prefix + { _defaultPrefix } + "api/failover-url")
}

def failoverRegister(): Call = {
   Call("POST", _prefix + { _defaultPrefix } + "api/failover/register")
}

def failoverHeartbeat(): Call = {
   Call("POST", _prefix + { _defaultPrefix } + "api/failover/heartbeat")
}

def failoverExport(): Call = {
   Call("POST", _prefix + { _defaultPrefix } + "api/failover/export")
}

}

class ReverseLicenses {

def index(): Call = {
   Call("GET", _prefix + { _defaultPrefix } + "licenses")
}

}

class ReverseRebelUsers {

def groups(): Call = {
   Call("GET", _prefix + { _defaultPrefix } + "groups")
}

def users(`type`:String): Call = {
   Call("GET", _prefix + { _defaultPrefix } + "users/" + implicitly[PathBindable[String]].unbind("type", dynamicString(`type`)))
}

}

class ReverseLicenseServerUsers {

def index(): Call = {
   Call("GET", _prefix + { _defaultPrefix } + "configuration/users")
}

def settings(): Call = {
   Call("GET", _prefix + { _defaultPrefix } + "configuration/profile")
}

}

class ReverseTickets {

def index(): Call = {
   Call("GET", _prefix + { _defaultPrefix } + "help")
}

}

}
