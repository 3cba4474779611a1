(function() {
  var b = document.getElementById("testConnection");
  if (!b) return;
  b.addEventListener("click", function() {
    var f = b.form.elements, s = document.getElementById("testConnectionResult"), x = new XMLHttpRequest();
    if (!s) {
      s = document.createElement("span");
      s.id = "testConnectionResult";
      b.parentNode.insertBefore(s, b.nextSibling);
    }
    x.onload = function() {
      var r = {};
      try { r = JSON.parse(x.responseText); } catch (e) {}
      s.textContent = " " + (r.msg != null ? r.msg : r.statusCode);
    };
    x.open("POST", b.getAttribute("data-url"));
    x.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
    x.send("url=" + encodeURIComponent(f.url.value) + "&token=" + encodeURIComponent(f.token.value));
  });
})();
