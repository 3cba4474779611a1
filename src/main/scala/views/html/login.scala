package views.html

import play.twirl.api._
import play.twirl.api.TemplateMagic._

import controllers.routes

object login extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template1[String,play.twirl.api.HtmlFormat.Appendable] {

  def apply(error: String):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {
Seq[Any](format.raw("""<!DOCTYPE html>
<html>
<head><title>Log in</title></head>
<body>
<div class="container">
<h1>License Server</h1>
"""),_display_(if(error != null) {_display_(Seq[Any](format.raw("""<div class="alert alert-error">"""),_display_(error),format.raw("""</div>""")))}),format.raw("""
<form method="post" action=""""),_display_(routes.Application.authenticate()),format.raw("""">
<input type="text" name="username" placeholder="Username">
<input type="password" name="password" placeholder="Password">
<button type="submit" class="btn btn-primary">Log in</button>
</form>
</div>
</body>
</html>"""))
      }
    }
  }

  def render(error:String): play.twirl.api.HtmlFormat.Appendable = apply(error)

  def f:((String) => play.twirl.api.HtmlFormat.Appendable) = (error) => apply(error)

  def ref: this.type = this

}
