package views.html.layout

import play.twirl.api._
import play.twirl.api.TemplateMagic._

import controllers.routes

object main extends BaseScalaTemplate[play.twirl.api.HtmlFormat.Appendable,Format[play.twirl.api.HtmlFormat.Appendable]](play.twirl.api.HtmlFormat) with play.twirl.api.Template3[String,String,Html,play.twirl.api.HtmlFormat.Appendable] {

  def apply(section: String, title: String)(content: Html):play.twirl.api.HtmlFormat.Appendable = {
    _display_ {
      {
Seq[Any](format.raw("""<!DOCTYPE html>
<html>
<head><title>"""),_display_(title),format.raw("""</title></head>
<body>
"""),_display_(header(section)),format.raw("""
<div class="container">"""),_display_(content),format.raw("""</div>
<script src=""""),_display_(routes.Assets.at("javascripts/failover.js")),format.raw(""""></script>
</body>
</html>"""))
      }
    }
  }

  def render(section:String,title:String,content:Html): play.twirl.api.HtmlFormat.Appendable = apply(section,title)(content)

  def f:((String,String) => (Html) => play.twirl.api.HtmlFormat.Appendable) = (section,title) => (content) => apply(section,title)(content)

  def ref: this.type = this

}
